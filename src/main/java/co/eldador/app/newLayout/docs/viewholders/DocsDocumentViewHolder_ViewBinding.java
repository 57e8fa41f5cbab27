/*
 * Wires DocsDocumentViewHolder's views and listeners for ButterKnife. The constructor looks up
 * each required view in source and assigns it to the holder's fields. It then attaches click and
 * long-click listeners that forward to the holder's handlers. The two clickable views are kept so
 * that unbind can detach their listeners and null every bound field. unbind may run once; a second
 * call throws IllegalStateException.
 */
package co.eldador.app.newLayout.docs.viewholders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class DocsDocumentViewHolder_ViewBinding implements Unbinder {
  private DocsDocumentViewHolder target;

  /**
   * Overflow button, kept so unbind can clear its click listener.
   */
  private View view7f090226;

  /**
   * Background view, which holds both the click and the long-click listener and needs both cleared
   * on unbind.
   */
  private View view7f090222;

  public DocsDocumentViewHolder_ViewBinding(final DocsDocumentViewHolder target, View source) {
    this.target = target;

    View view;
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.feed_item_document_image, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.feed_item_document_name, "field 'mName'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.feed_item_document_viewers, "field 'mDate'", TextView.class);
    target.mPath = Utils.findRequiredViewAsType(source, R.id.feed_item_document_type, "field 'mPath'", TextView.class);
    target.mSize = Utils.findRequiredViewAsType(source, R.id.feed_item_document_size, "field 'mSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feed_item_document_overflow, "field 'mOverflow' and method 'onOverflowClick'");
    target.mOverflow = Utils.castView(view, R.id.feed_item_document_overflow, "field 'mOverflow'", ImageButton.class);
    view7f090226 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not start
    // the details screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOverflowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_item_document_background, "method 'onBackgroundClick' and method 'onBackgroundLongClick'");
    view7f090222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The holder's return value is passed through, so the holder alone decides whether the
        // long press is consumed.
        return target.onBackgroundLongClick();
      }
    });
  }

  @Override
  public void unbind() {
    DocsDocumentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any later unbind fail the null check above instead of
    // touching already-cleared views.
    this.target = null;

    target.mIcon = null;
    target.mName = null;
    target.mDate = null;
    target.mPath = null;
    target.mSize = null;
    target.mOverflow = null;

    view7f090226.setOnClickListener(null);
    view7f090226 = null;
    view7f090222.setOnClickListener(null);
    view7f090222.setOnLongClickListener(null);
    view7f090222 = null;
  }
}
