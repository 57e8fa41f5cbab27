package co.eldador.app.newLayout.tasks.fokoudTask.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.widget.TextView;
import co.eldador.app.R;

/**
 * Binds the view of TaskHeaderViewHolder (butterknife's generated binding). unbind may be called only once.
 */
public class TaskHeaderViewHolder_ViewBinding implements Unbinder {
  private TaskHeaderViewHolder target;

  public TaskHeaderViewHolder_ViewBinding(TaskHeaderViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.task_header, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
