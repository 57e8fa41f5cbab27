/*
 * Binds a ProjectItemStepCompletionSummaryViewHolder to its layout. Eleven views are looked up by
 * id and assigned straight to the holder's fields, with a type check for the LinearLayout and
 * TextView fields. Only the background view gets a click listener, which calls onClick. That view
 * alone is kept here so unbind can remove its listener.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectItemStepCompletionSummaryViewHolder_ViewBinding implements Unbinder {
  private ProjectItemStepCompletionSummaryViewHolder target;

  /**
   * Holds the background view, which has no field on the holder; this is the only reference unbind
   * can use to clear its listener.
   */
  private View view7f090088;

  public ProjectItemStepCompletionSummaryViewHolder_ViewBinding(
      final ProjectItemStepCompletionSummaryViewHolder target, View source) {
    this.target = target;

    View view;
    // Plain View fields need no cast, so findRequiredView is used. Typed fields use
    // findRequiredViewAsType, which also fails if the view has a different class.
    target.mIncompleteItem = Utils.findRequiredView(source, R.id.item_incomplete, "field 'mIncompleteItem'");
    target.mCompletedItem = Utils.findRequiredView(source, R.id.item_completed, "field 'mCompletedItem'");
    target.mApproved = Utils.findRequiredViewAsType(source, R.id.approved, "field 'mApproved'", LinearLayout.class);
    target.mApprovedItem = Utils.findRequiredView(source, R.id.item_approved, "field 'mApprovedItem'");
    target.mSkippedItem = Utils.findRequiredView(source, R.id.item_skipped, "field 'mSkippedItem'");
    target.mNotSkippedItem = Utils.findRequiredView(source, R.id.item_not_skipped, "field 'mNotSkippedItem'");
    target.mCompletedStats = Utils.findRequiredViewAsType(source, R.id.completed_stats, "field 'mCompletedStats'", TextView.class);
    target.mApprovedStats = Utils.findRequiredViewAsType(source, R.id.approved_stats, "field 'mApprovedStats'", TextView.class);
    target.mSkippedStats = Utils.findRequiredViewAsType(source, R.id.skipped_stats, "field 'mSkippedStats'", TextView.class);
    target.mSkippedChart = Utils.findRequiredViewAsType(source, R.id.skipped_chart, "field 'mSkippedChart'", LinearLayout.class);
    target.mSkipped = Utils.findRequiredViewAsType(source, R.id.skipped, "field 'mSkipped'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.background, "method 'onClick'");
    view7f090088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProjectItemStepCompletionSummaryViewHolder target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the holder's references to the views, and this binding object
    // cannot be reused afterwards.
    target.mIncompleteItem = null;
    target.mCompletedItem = null;
    target.mApproved = null;
    target.mApprovedItem = null;
    target.mSkippedItem = null;
    target.mNotSkippedItem = null;
    target.mCompletedStats = null;
    target.mApprovedStats = null;
    target.mSkippedStats = null;
    target.mSkippedChart = null;
    target.mSkipped = null;

    view7f090088.setOnClickListener(null);
    view7f090088 = null;
  }
}
