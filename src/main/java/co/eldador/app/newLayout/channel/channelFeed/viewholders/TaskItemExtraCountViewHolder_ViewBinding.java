/*
 * Wires the extra-count TextView into TaskItemExtraCountViewHolder and releases it on unbind. It
 * chains to TaskItemViewHolder_ViewBinding, so the inherited click binding is set up and torn down
 * too.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class TaskItemExtraCountViewHolder_ViewBinding extends TaskItemViewHolder_ViewBinding {
  private TaskItemExtraCountViewHolder target;

  public TaskItemExtraCountViewHolder_ViewBinding(TaskItemExtraCountViewHolder target, View view) {
    super(target, view);
    this.target = target;

    target.mExtraCountItemsTextView = Utils.findRequiredViewAsType(view, R.id.task_item_extra_count_text, "field 'mExtraCountItemsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskItemExtraCountViewHolder target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExtraCountItemsTextView = null;

    super.unbind();
  }
}
