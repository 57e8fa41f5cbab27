/*
 * Attaches the task action result text view to its holder after the parent bindings. In unbind it
 * clears that field before handing over to the parent unbind.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class TaskItemActionViewHolder_ViewBinding extends TaskItemViewHolder_ViewBinding {
  private TaskItemActionViewHolder target;

  public TaskItemActionViewHolder_ViewBinding(TaskItemActionViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mTaskStatus = Utils.findRequiredViewAsType(source, R.id.task_action_result, "field 'mTaskStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskItemActionViewHolder target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskStatus = null;

    super.unbind();
  }
}
