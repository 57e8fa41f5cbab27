/*
 * Attaches the choice background, selector and description views to the choice holder after the
 * parent bindings, and in unbind clears them before the parent unbind runs. The background is
 * looked up as a plain View, so the holder's cast to a circle view decides its type later.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class TaskItemChoiceViewHolder_ViewBinding extends TaskItemViewHolder_ViewBinding {
  private TaskItemChoiceViewHolder target;

  public TaskItemChoiceViewHolder_ViewBinding(TaskItemChoiceViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mChoiceBackground = Utils.findRequiredView(source, R.id.task_choice_background, "field 'mChoiceBackground'");
    target.mTaskChoiceSelector = Utils.findRequiredViewAsType(source, R.id.task_item_choice_selector, "field 'mTaskChoiceSelector'", CompoundButton.class);
    target.mTaskChoiceDescriptionView = Utils.findRequiredViewAsType(source, R.id.task_item_choice_text, "field 'mTaskChoiceDescriptionView'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskItemChoiceViewHolder target = this.target;
    // A repeated unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChoiceBackground = null;
    target.mTaskChoiceSelector = null;
    target.mTaskChoiceDescriptionView = null;

    super.unbind();
  }
}
