/*
 * Looks up the empty holder's two text views by id when constructed and nulls them on unbind; a
 * missing or wrongly typed view makes the lookup throw at construction.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class TaskEmptyViewHolder_ViewBinding implements Unbinder {
  private TaskEmptyViewHolder target;

  public TaskEmptyViewHolder_ViewBinding(TaskEmptyViewHolder target, View source) {
    this.target = target;

    target.mTaskEmpty = Utils.findRequiredViewAsType(source, R.id.task_empty, "field 'mTaskEmpty'", TextView.class);
    target.mTaskArchivedEmpty = Utils.findRequiredViewAsType(source, R.id.task_archived_empty, "field 'mTaskArchivedEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskEmptyViewHolder target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskEmpty = null;
    target.mTaskArchivedEmpty = null;
  }
}
