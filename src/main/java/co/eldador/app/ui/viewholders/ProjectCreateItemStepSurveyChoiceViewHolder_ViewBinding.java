/*
 * Finds the choice box, description field and remove button in the item view and assigns them to
 * the holder. Taps on the remove button go to onRemoveClick through a debouncing listener. mBox is
 * bound as a plain View without a type check; the other two are cast and fail fast if the layout
 * holds another type. unbind nulls all three fields, detaches the click listener, and throws if
 * run twice.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectCreateItemStepSurveyChoiceViewHolder_ViewBinding implements Unbinder {
  private ProjectCreateItemStepSurveyChoiceViewHolder target;

  private View removeButtonView;

  public ProjectCreateItemStepSurveyChoiceViewHolder_ViewBinding(ProjectCreateItemStepSurveyChoiceViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mBox = Utils.findRequiredView(source, R.id.project_create_item_step_survey_choice_box, "field 'mBox'");
    target.mChoiceDescription = Utils.findRequiredViewAsType(source, R.id.project_create_item_step_survey_choice_description, "field 'mChoiceDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.project_create_item_step_survey_choice_remove, "field 'mRemoveButton' and method 'onRemoveClick'");
    target.mRemoveButton = Utils.castView(view, R.id.project_create_item_step_survey_choice_remove, "field 'mRemoveButton'", ImageButton.class);
    // Kept separately so the listener can be removed after target's fields are nulled.
    removeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProjectCreateItemStepSurveyChoiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBox = null;
    target.mChoiceDescription = null;
    target.mRemoveButton = null;

    removeButtonView.setOnClickListener(null);
    removeButtonView = null;
  }
}
