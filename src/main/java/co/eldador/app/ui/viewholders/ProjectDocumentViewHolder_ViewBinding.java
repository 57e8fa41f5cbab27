/*
 * Binds the document holder's progress bar, icon and name, and wires two debounced click targets.
 * The delete icon calls onDocumentDeleteClick and the background calls onDocumentClick. unbind
 * nulls the fields and detaches both listeners, throwing if it runs twice.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectDocumentViewHolder_ViewBinding implements Unbinder {
  private ProjectDocumentViewHolder target;

  /**
   * Each stored click view lets unbind remove its listener. The background view has no field on
   * the holder, so this reference is the only one.
   */
  private View view2131296719;

  private View view2131297405;

  public ProjectDocumentViewHolder_ViewBinding(final ProjectDocumentViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.item_feed_document_progress, "field 'mProgress'", ProgressBar.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.item_feed_document_image, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.item_feed_document_name, "field 'mName'", TextView.class);
    // A single lookup feeds both the mDeleteIcon field and its click method. castView then checks
    // that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.item_feed_document_delete, "field 'mDeleteIcon' and method 'onDocumentDeleteClick'");
    target.mDeleteIcon = Utils.castView(view, R.id.item_feed_document_delete, "field 'mDeleteIcon'", ImageView.class);
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDocumentDeleteClick();
      }
    });
    // The background is bound only for its click, and the lookup fails at construction if the
    // layout lacks it.
    view = Utils.findRequiredView(source, R.id.feed_item_document_background, "method 'onDocumentClick'");
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDocumentClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProjectDocumentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
    target.mIcon = null;
    target.mName = null;
    target.mDeleteIcon = null;

    // Both listeners are removed because each captured target, and leaving either one would keep
    // the holder reachable.
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
  }
}
