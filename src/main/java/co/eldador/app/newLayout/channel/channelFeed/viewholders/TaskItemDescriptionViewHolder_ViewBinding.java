/*
 * Attaches the index, description and optional-label views to the description holder once the
 * parent bindings are in place, and in unbind clears them before the parent unbind runs. Each
 * lookup throws if the layout lacks the id.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class TaskItemDescriptionViewHolder_ViewBinding extends TaskItemViewHolder_ViewBinding {
  private TaskItemDescriptionViewHolder target;

  public TaskItemDescriptionViewHolder_ViewBinding(TaskItemDescriptionViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTaskIndexView = Utils.findRequiredViewAsType(source, R.id.task_item_index, "field 'mTaskIndexView'", TextView.class);
    target.mTaskDescriptionView = Utils.findRequiredViewAsType(source, R.id.task_item_description, "field 'mTaskDescriptionView'", TextView.class);
    target.mTaskOptionalView = Utils.findRequiredViewAsType(source, R.id.task_item_optional, "field 'mTaskOptionalView'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskItemDescriptionViewHolder target = this.target;
    // Throws when unbind runs a second time, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskIndexView = null;
    target.mTaskDescriptionView = null;
    target.mTaskOptionalView = null;

    super.unbind();
  }
}
