/*
 * Connects the attachment holder's four views and two click targets. The icon is both a field and
 * a tap target, the detail layout is only a tap target, and both call the holder's onClick. unbind
 * clears the fields, detaches both listeners and then lets the parent unbind run last.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class TaskItemAttachmentViewHolder_ViewBinding extends PostCardViewHolder_ViewBinding {
  private TaskItemAttachmentViewHolder target;

  /**
   * Kept only so that unbind can detach the icon's listener.
   */
  private View view2131297401;

  /**
   * Kept only so that unbind can detach the detail layout's listener, because the layout has no
   * field on the holder.
   */
  private View view2131297397;

  public TaskItemAttachmentViewHolder_ViewBinding(final TaskItemAttachmentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.post_document_image, "field 'mDocumentIcon' and method 'onClick'");
    target.mDocumentIcon = Utils.castView(view, R.id.post_document_image, "field 'mDocumentIcon'", ImageView.class);
    view2131297401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mDocumentName = Utils.findRequiredViewAsType(source, R.id.post_document_name, "field 'mDocumentName'", TextView.class);
    target.mDocumentType = Utils.findRequiredViewAsType(source, R.id.post_document_type, "field 'mDocumentType'", TextView.class);
    target.mDocumentSize = Utils.findRequiredViewAsType(source, R.id.post_document_size, "field 'mDocumentSize'", TextView.class);
    // Reuses the local view variable, since the icon reference is already saved in view2131297401.
    view = Utils.findRequiredView(source, R.id.post_document_detail_layout, "method 'onClick'");
    view2131297397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TaskItemAttachmentViewHolder target = this.target;
    // Throws on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDocumentIcon = null;
    target.mDocumentName = null;
    target.mDocumentType = null;
    target.mDocumentSize = null;

    view2131297401.setOnClickListener(null);
    view2131297401 = null;
    view2131297397.setOnClickListener(null);
    view2131297397 = null;

    super.unbind();
  }
}
