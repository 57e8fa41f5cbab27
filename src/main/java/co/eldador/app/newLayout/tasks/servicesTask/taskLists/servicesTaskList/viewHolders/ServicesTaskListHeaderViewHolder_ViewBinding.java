package co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.viewHolders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.widget.TextView;
import co.eldador.app.R;

/**
 * Binds the view of ServicesTaskListHeaderViewHolder (butterknife's generated binding). unbind may be called only once.
 */
public class ServicesTaskListHeaderViewHolder_ViewBinding implements Unbinder {
  private ServicesTaskListHeaderViewHolder target;

  public ServicesTaskListHeaderViewHolder_ViewBinding(ServicesTaskListHeaderViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.task_header, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ServicesTaskListHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
