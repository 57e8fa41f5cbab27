/*
 * Wires a scheduled task holder's icon and progress views to their layout ids on top of the base
 * binding, and clears them again on unbind.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskScheduled.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.tasks.fokoudTask.viewholders.TaskItemViewHolder_ViewBinding;

public class TaskScheduledItemViewHolder_ViewBinding extends TaskItemViewHolder_ViewBinding {
  private TaskScheduledItemViewHolder target;

  public TaskScheduledItemViewHolder_ViewBinding(TaskScheduledItemViewHolder target, View source) {
    // The base binding runs first, so the title, date label and row click are in place before
    // these two fields are set.
    super(target, source);

    this.target = target;

    target.mMultiComplete = Utils.findRequiredViewAsType(source, R.id.task_multi_complete, "field 'mMultiComplete'", ImageView.class);
    target.mTaskProgressView = Utils.findRequiredViewAsType(source, R.id.task_item_due_progress, "field 'mTaskProgressView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    TaskScheduledItemViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiComplete = null;
    target.mTaskProgressView = null;

    // Base fields are cleared last, after this class's own.
    super.unbind();
  }
}
