/*
 * Wires PostUploadFailedDMViewHolder to its layout. The base binding first fills the thumbnail,
 * album count and progress fields. This binding then adds the message text and a click and
 * long-click listener on the failure layout, which forward to onClick and onLayoutLongClick.
 * unbind undoes this and finishes with the base unbind.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class PostUploadFailedDMViewHolder_ViewBinding extends PostUploadViewHolder_ViewBinding {
  private PostUploadFailedDMViewHolder target;

  private View layoutFailView;

  public PostUploadFailedDMViewHolder_ViewBinding(final PostUploadFailedDMViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mTxtMessage = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'mTxtMessage'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_fail, "method 'onClick' and method 'onLayoutLongClick'");
    // The failure layout is kept so that unbind can detach both listeners, which otherwise would
    // keep holding the holder.
    layoutFailView = view;
    // The debounced listener drops a repeat tap that arrives before the first is handled, so a
    // double tap does not queue two retries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLayoutLongClick();
      }
    });
  }

  @Override
  public void unbind() {
    PostUploadFailedDMViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtMessage = null;

    layoutFailView.setOnClickListener(null);
    layoutFailView.setOnLongClickListener(null);
    layoutFailView = null;

    // The base unbind runs last because it has its own target reference and clears the base
    // fields.
    super.unbind();
  }
}
