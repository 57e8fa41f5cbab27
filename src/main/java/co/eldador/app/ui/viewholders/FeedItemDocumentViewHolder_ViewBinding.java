/*
 * Binds the document row's seven fields and attaches debounced click listeners to the overflow
 * button and to the background view. The background view has no field and is looked up only to
 * receive onBackgroundClick. Every lookup is required, so a layout missing any of these ids fails
 * at construction. unbind nulls the fields, detaches both listeners, and throws if it is called
 * again.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class FeedItemDocumentViewHolder_ViewBinding implements Unbinder {
  private FeedItemDocumentViewHolder target;

  /**
   * Background view, kept only so unbind can remove its click listener.
   */
  private View view2131296802;

  /**
   * Overflow view, kept for the same reason.
   */
  private View view2131296806;

  public FeedItemDocumentViewHolder_ViewBinding(final FeedItemDocumentViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.feed_item_document_layout, "field 'mLayout'", LinearLayout.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.feed_item_document_image, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.feed_item_document_name, "field 'mName'", TextView.class);
    target.mViewers = Utils.findRequiredViewAsType(source, R.id.feed_item_document_viewers, "field 'mViewers'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.feed_item_document_type, "field 'mType'", TextView.class);
    target.mSize = Utils.findRequiredViewAsType(source, R.id.feed_item_document_size, "field 'mSize'", TextView.class);
    // One lookup gives both the mOverflow field and the view that receives onOverflowClick.
    view = Utils.findRequiredView(source, R.id.feed_item_document_overflow, "field 'mOverflow' and method 'onOverflowClick'");
    target.mOverflow = Utils.castView(view, R.id.feed_item_document_overflow, "field 'mOverflow'", ImageButton.class);
    view2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOverflowClick();
      }
    });
    // The background view is required only for its click handler and is never stored in a holder
    // field.
    view = Utils.findRequiredView(source, R.id.feed_item_document_background, "method 'onBackgroundClick'");
    view2131296802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedItemDocumentViewHolder target = this.target;
    // Bindings can be cleared once; a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mIcon = null;
    target.mName = null;
    target.mViewers = null;
    target.mType = null;
    target.mSize = null;
    target.mOverflow = null;

    // Detaching both listeners drops the anonymous classes' references to the holder.
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296802.setOnClickListener(null);
    view2131296802 = null;
  }
}
