/*
 * Connects CarouselItemViewHolder's four views and routes taps on the image and on the icon layout
 * to its handlers. The icon image and comment count text are only looked up and assigned. The two
 * clickable views are also kept in view fields so unbind can detach their listeners.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.FokoImageView;

public class CarouselItemViewHolder_ViewBinding
        implements Unbinder
{
    private CarouselItemViewHolder target;

    private View view2131296365;
    private View view2131296364;

    public CarouselItemViewHolder_ViewBinding(final CarouselItemViewHolder target, View source) {
        this.target = target;

        View view;
        // A missing id or a view that is not a FokoImageView fails here with an exception naming
        // mImage and onImageClick.
        view = Utils.findRequiredView(source, R.id.album_item_image, "field 'mImage' and method 'onImageClick'");
        target.mImage = Utils.castView(view, R.id.album_item_image, "field 'mImage'",
                                       FokoImageView.class);
        view2131296365 = view;
        // Debounced, so quick repeated taps on the image launch the detail view only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0) {
                target.onImageClick();
            }
        });
        // The whole icon layout is the tap target for the badge, not the icon image inside it.
        view = Utils.findRequiredView(source, R.id.album_item_icon_layout, "field 'mIconLayout' and method 'onIconClick'");
        target.mIconLayout = Utils.castView(view, R.id.album_item_icon_layout, "field 'mIconLayout'",
                                            LinearLayout.class);
        view2131296364 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0) {
                target.onIconClick();
            }
        });
        // Display-only views need no listener and no view field, so one typed lookup each is
        // enough.
        target.mIconImage = Utils.findRequiredViewAsType(source, R.id.album_item_icon, "field 'mIconImage'",
                                                         ImageView.class);
        target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.album_item_comment_count, "field 'mCommentCount'",
                                                            TextView.class);
    }

    @Override
    public void unbind() {
        CarouselItemViewHolder target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.mImage = null;
        target.mIconLayout = null;
        target.mIconImage = null;
        target.mCommentCount = null;

        // Only the two views that got listeners need them removed.
        view2131296365.setOnClickListener(null);
        view2131296365 = null;
        view2131296364.setOnClickListener(null);
        view2131296364 = null;
    }
}
