/*
 * Wires the archived row's three views onto the holder after the base binding has set up the
 * shared task fields, and clears them again on unbind. Each lookup is required, so a layout
 * missing task_role, task_multi_complete or task_type_date fails while binding.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskArchived.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.tasks.fokoudTask.viewholders.TaskItemViewHolder_ViewBinding;

public class TaskArchivedItemViewHolder_ViewBinding extends TaskItemViewHolder_ViewBinding {
  private TaskArchivedItemViewHolder target;

  public TaskArchivedItemViewHolder_ViewBinding(TaskArchivedItemViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mTaskRole = Utils.findRequiredViewAsType(source, R.id.task_role, "field 'mTaskRole'", TextView.class);
    target.mMultiComplete = Utils.findRequiredViewAsType(source, R.id.task_multi_complete, "field 'mMultiComplete'", ImageView.class);
    target.mTaskTypeDate = Utils.findRequiredViewAsType(source, R.id.task_type_date, "field 'mTaskTypeDate'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskArchivedItemViewHolder target = this.target;
    // A second call to unbind throws here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskRole = null;
    target.mMultiComplete = null;
    target.mTaskTypeDate = null;

    // The subclass fields are cleared before the base binding clears its own.
    super.unbind();
  }
}
