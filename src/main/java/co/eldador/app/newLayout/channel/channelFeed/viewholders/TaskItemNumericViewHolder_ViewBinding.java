/*
 * Attaches the numeric TextView to TaskItemNumericViewHolder and clears it on unbind, leaving the
 * shared child_layout click wiring to TaskItemViewHolder_ViewBinding.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class TaskItemNumericViewHolder_ViewBinding extends TaskItemViewHolder_ViewBinding {
  private TaskItemNumericViewHolder target;

  public TaskItemNumericViewHolder_ViewBinding(TaskItemNumericViewHolder target, View view) {
    super(target, view);
    this.target = target;

    target.mTaskNumericText = Utils.findRequiredViewAsType(view, R.id.task_item_numeric_text, "field 'mTaskNumericText'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskItemNumericViewHolder target = this.target;
    // A second unbind throws. Clearing target first marks this level as unbound before the parent
    // unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskNumericText = null;

    super.unbind();
  }
}
