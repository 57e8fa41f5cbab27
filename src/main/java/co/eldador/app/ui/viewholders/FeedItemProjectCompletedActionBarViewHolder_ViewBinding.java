/*
 * Binds the pie, completed-tasks label and steps-total label of the completed-project holder by id
 * and type on construction. No listeners are set here because the holder registers its own row
 * click. unbind() nulls the three fields.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.PieView;

public class FeedItemProjectCompletedActionBarViewHolder_ViewBinding implements Unbinder {
  private FeedItemProjectCompletedActionBarViewHolder target;

  public FeedItemProjectCompletedActionBarViewHolder_ViewBinding(
      FeedItemProjectCompletedActionBarViewHolder target, View source) {
    this.target = target;

    target.mPieView = Utils.findRequiredViewAsType(source, R.id.project_item_pie, "field 'mPieView'", PieView.class);
    target.mCompletedTasks = Utils.findRequiredViewAsType(source, R.id.feed_item_project_completed_action_bar_completed_tasks, "field 'mCompletedTasks'", TextView.class);
    target.mStepsTotal = Utils.findRequiredViewAsType(source, R.id.feed_item_project_completed_action_bar_project_steps_total, "field 'mStepsTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedItemProjectCompletedActionBarViewHolder target = this.target;
    // Calling unbind() a second time throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPieView = null;
    target.mCompletedTasks = null;
    target.mStepsTotal = null;
  }
}
