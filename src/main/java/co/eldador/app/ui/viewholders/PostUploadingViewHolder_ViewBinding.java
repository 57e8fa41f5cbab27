/*
 * Connects PostUploadingViewHolder to its layout on top of the parent binding. It fills the
 * uploading text field and routes long presses on the uploading layout to onLongClick. unbind
 * reverses both and then hands off to the parent.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class PostUploadingViewHolder_ViewBinding extends PostUploadViewHolder_ViewBinding
{

    private View layoutUploadingView;
    private PostUploadingViewHolder target;


    public PostUploadingViewHolder_ViewBinding(final PostUploadingViewHolder target, View source)
    {
        super(target, source);

        this.target = target;

        target.mTextUploading = Utils.findRequiredViewAsType(source, R.id.feed_item_uploading_text, "field 'mTextUploading'", TextView.class);
        // The view is kept in a field so that unbind can detach its listener.
        layoutUploadingView = Utils.findRequiredView(source, R.id.layout_uploading, "method 'onLongClick'");

        layoutUploadingView.setOnLongClickListener(new View.OnLongClickListener()
        {

            @Override
            public boolean onLongClick(final View clickedView)
            {
                return target.onLongClick();
            }

        });
    }


    @Override
    public void unbind()
    {
        final PostUploadingViewHolder target = this.target;

        if(target == null)
        {
            // A second unbind fails fast, because the first one cleared the target reference.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Nulling mTextUploading also makes the holder's dots task stop rescheduling itself.
        target.mTextUploading = null;

        layoutUploadingView.setOnLongClickListener(null);
        layoutUploadingView = null;

        super.unbind();
    }

}
