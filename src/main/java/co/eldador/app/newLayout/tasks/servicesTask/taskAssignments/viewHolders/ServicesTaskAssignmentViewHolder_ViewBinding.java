/*
 * Wires the assignment row's views to ServicesTaskAssignmentViewHolder. The constructor looks up
 * the three TextViews and the main layout in source, stores them in the holder's fields and routes
 * clicks on the main layout to onAssignmentClicked; unbind undoes all of it.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignments.viewHolders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ServicesTaskAssignmentViewHolder_ViewBinding implements Unbinder {
  private ServicesTaskAssignmentViewHolder target;

  private View mainLayoutView;

  public ServicesTaskAssignmentViewHolder_ViewBinding(final ServicesTaskAssignmentViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView,
    // so a layout without these ids fails at bind time.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.task_assignment_title, "field 'mTitle'", TextView.class);
    target.mPlace = Utils.findRequiredViewAsType(source, R.id.task_assignment_place, "field 'mPlace'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.task_assignment_status, "field 'mStatus'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.main_layout, "method 'onAssignmentClicked'");
    mainLayoutView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAssignmentClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ServicesTaskAssignmentViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPlace = null;
    target.mStatus = null;

    // Clearing the listener drops the anonymous listener's reference to target.
    mainLayoutView.setOnClickListener(null);
    mainLayoutView = null;
  }
}
