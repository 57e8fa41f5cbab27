/*
 * Assigns the seven bound views of a TaskContainerPostView from its inflated layout by id, and
 * sets them to null on unbind; ButterKnife.bind in the view's constructor reaches the two-argument
 * constructor.
 */
package co.eldador.app.ui.viewcomponents;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class TaskContainerPostView_ViewBinding implements Unbinder {
  private TaskContainerPostView target;

  public TaskContainerPostView_ViewBinding(TaskContainerPostView target) {
    // With a single argument, the view is both the owner of the fields and the root searched for
    // the ids.
    this(target, target);
  }

  public TaskContainerPostView_ViewBinding(TaskContainerPostView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when an id is missing
    // or the view found has another type, so the inflated layout must contain all seven ids.
    target.mTaskStepIcon = Utils.findRequiredViewAsType(source, R.id.task_step_icon, "field 'mTaskStepIcon'", ImageView.class);
    target.mTaskStepType = Utils.findRequiredViewAsType(source, R.id.task_step_type, "field 'mTaskStepType'", TextView.class);
    target.mTaskStepTypeUnknown = Utils.findRequiredViewAsType(source, R.id.task_step_type_unknown, "field 'mTaskStepTypeUnknown'", TextView.class);
    target.mTaskStepDescription = Utils.findRequiredViewAsType(source, R.id.task_step_description, "field 'mTaskStepDescription'", TextView.class);
    target.mTaskStepValue = Utils.findRequiredViewAsType(source, R.id.task_step_value, "field 'mTaskStepValue'", TextView.class);
    target.mTaskStepChoices = Utils.findRequiredViewAsType(source, R.id.task_step_choices, "field 'mTaskStepChoices'", LinearLayout.class);
    target.mTaskResultStepContent = Utils.findRequiredViewAsType(source, R.id.task_resultStep_content, "field 'mTaskResultStepContent'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskContainerPostView target = this.target;
    // Unbinding twice throws, since the first call drops the target reference before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskStepIcon = null;
    target.mTaskStepType = null;
    target.mTaskStepTypeUnknown = null;
    target.mTaskStepDescription = null;
    target.mTaskStepValue = null;
    target.mTaskStepChoices = null;
    target.mTaskResultStepContent = null;
  }
}
