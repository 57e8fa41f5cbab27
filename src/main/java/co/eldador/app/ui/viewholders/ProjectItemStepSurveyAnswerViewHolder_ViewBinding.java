/*
 * Connects a survey answer holder to its three views and makes each of them call onAnswerBoxClick,
 * so tapping the row, the box or the text has the same effect. unbind clears the holder's fields
 * and detaches the three listeners, and it may run only once.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectItemStepSurveyAnswerViewHolder_ViewBinding implements Unbinder {
  private ProjectItemStepSurveyAnswerViewHolder target;

  /**
   * The three stored views let unbind remove the listeners after the holder's fields have been
   * nulled.
   */
  private View mLayoutView;

  private View mBoxView;

  private View mDescriptionView;

  public ProjectItemStepSurveyAnswerViewHolder_ViewBinding(
      ProjectItemStepSurveyAnswerViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.project_item_step_survey_answer_layout, "field 'mLayout' and method 'onAnswerBoxClick'");
    target.mLayout = Utils.castView(view, R.id.project_item_step_survey_answer_layout, "field 'mLayout'", RelativeLayout.class);
    mLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnswerBoxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.project_item_step_survey_answer_box, "field 'mBox' and method 'onAnswerBoxClick'");
    // mBox is declared as a plain View, so no cast check is needed; only findRequiredView's
    // presence check applies.
    target.mBox = view;
    mBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnswerBoxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.project_item_step_survey_answer_description, "field 'mDescription' and method 'onAnswerBoxClick'");
    target.mDescription = Utils.castView(view, R.id.project_item_step_survey_answer_description, "field 'mDescription'", TextView.class);
    mDescriptionView = view;
    // Three separate listeners all target the same handler, and onAnswerBoxClick itself ignores
    // taps on approved results.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnswerBoxClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProjectItemStepSurveyAnswerViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mBox = null;
    target.mDescription = null;

    mLayoutView.setOnClickListener(null);
    mLayoutView = null;
    mBoxView.setOnClickListener(null);
    mBoxView = null;
    mDescriptionView.setOnClickListener(null);
    mDescriptionView = null;
  }
}
