/*
 * Connects the row view holder's fields to views in the inflated row and releases them again. The
 * constructor looks up each view by id and fails if one is missing or has the wrong type. It also
 * routes clicks on the description view to onInfoButtonClick. unbind drops every field reference
 * and that listener, and it may be called only once.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskScheduleDetails.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ServicesTaskScheduleDetailsItemViewHolder_ViewBinding implements Unbinder {
  private ServicesTaskScheduleDetailsItemViewHolder target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View mDescriptionView;

  public ServicesTaskScheduleDetailsItemViewHolder_ViewBinding(final ServicesTaskScheduleDetailsItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.summary_schedule_item_description, "field 'mDescription' and method 'onInfoButtonClick'");
    target.mDescription = Utils.castView(view, R.id.summary_schedule_item_description, "field 'mDescription'", TextView.class);
    mDescriptionView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a burst of
    // taps calls onInfoButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoButtonClick();
      }
    });
    target.mDate = Utils.findRequiredViewAsType(source, R.id.summary_schedule_item_date, "field 'mDate'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.summary_schedule_item_time, "field 'mTime'", TextView.class);
    target.mDueDateEnforced = Utils.findRequiredViewAsType(source, R.id.summary_schedule_item_due_date_enforced, "field 'mDueDateEnforced'", TextView.class);
  }

  @Override
  public void unbind() {
    ServicesTaskScheduleDetailsItemViewHolder target = this.target;
    // The target is nulled right after this check, so a second unbind is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescription = null;
    target.mDate = null;
    target.mTime = null;
    target.mDueDateEnforced = null;

    // Removing the listener stops a later tap from reaching a holder whose fields are now null.
    mDescriptionView.setOnClickListener(null);
    mDescriptionView = null;
  }
}
