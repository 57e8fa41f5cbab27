/*
 * Draws one answer choice of a survey step: a colored square, the choice's share of all answers,
 * its description and, when selected, a tinted background. Answers with no choice appear as "no
 * answer" and are counted under the "skipped" key of the per-choice totals the Project computes. A
 * tap opens CompletedAssigneesActivity for that choice when the item has no tab view. Otherwise it
 * posts a ToggleCompletedAssigneesSurveyCompletionItemEvent with the choice id. updateViewWithData
 * stores the data model that onClick later reads.
 */
package co.eldador.app.ui.viewholders;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.dao.Project;
import co.eldador.app.events.ui.ToggleCompletedAssigneesSurveyCompletionItemEvent;
import co.eldador.app.events.ui.ToggleCompletedAssigneesViewEvent;
import co.eldador.app.ui.activities.CompletedAssigneesActivity;
import co.eldador.app.ui.datamodels.DashboardProjectStepChoiceDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.AndroidUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class ProjectSurveyCompletionItemViewHolder extends RecyclerViewViewHolder {
  @BindView(R.id.background)                    LinearLayout mBackground;
  @BindView(R.id.item_square)                   View mSquare;
  @BindView(R.id.item_stats)                    TextView mStats;
  @BindView(R.id.item_description)              TextView mDescription;
  @BindView(R.id.project_item_step_header_caret) ImageView mImageView;

  /**
   * Set on each bind and read by onClick; a null choice inside it stands for skipped answers.
   */
  DashboardProjectStepChoiceDataModel mProjectStepChoiceDataModel;

  public ProjectSurveyCompletionItemViewHolder(View view) {
    super(view);

    // Only the root starts near-white here; the inner mBackground is recolored on every bind.
    view.setBackgroundColor(AndroidUtil.getColor(view.getContext(), R.color.near_white));
  }

  @Override
  public void updateViewWithData(RecyclerViewItem dataModel) {
    mProjectStepChoiceDataModel = (DashboardProjectStepChoiceDataModel) dataModel;
    Project project = mProjectStepChoiceDataModel.getProject();
    co.eldador.app.fokoud.models.Project.ProjectStep projectStep = mProjectStepChoiceDataModel.getProjectStep();
    co.eldador.app.fokoud.models.Project.ProjectStepChoice projectStepChoice = mProjectStepChoiceDataModel.getProjectStepChoice();

    if (project == null) {
      throw new IllegalStateException("Improper ViewHolder data");
    }

    // The total sums every map value, including the skipped entry, so each percentage is a share
    // of all counted answers.
    HashMap<String, Integer> totals = project.getProjectStepSurveyChoiceTotals(projectStep);
    int total = 0;
    for (Integer count : totals.values()) {
      total += count;
    }
    // Unboxing needs an entry for this key, so the totals must contain every choice id and
    // "skipped".
    int count = totals.get(projectStepChoice == null ? "skipped" : projectStepChoice.getId());

    GradientDrawable shape = (GradientDrawable) mSquare.getBackground();
    shape.setStroke(0, 0);
    int color = projectStepChoice == null
        ? ContextCompat.getColor(itemView.getContext(), R.color.gray_lt)
        : Color.parseColor(projectStepChoice.getColor());
    // Gives this drawable its own state, so the fill color set next stays on this row's square.
    shape.mutate();
    shape.setColor(color);

    // Example: a count of 3 out of 12 gives 25.0. A total of 0 gives 0 instead of the NaN that 0/0
    // would produce.
    float percentage = total == 0 ? 0 : ((float) count / (float) (total)) * 100;
    mStats.setText(itemView.getResources().getString(
        R.string.completion_stats, String.format("%.1f", percentage), count));

    mDescription.setText(projectStepChoice == null
        ? itemView.getResources().getString(R.string.no_answer)
        : projectStepChoice.getDescription());

    if (mProjectStepChoiceDataModel.isSelected()) {
      // Keeps the choice's RGB at 20% of its alpha; an opaque color (alpha 255) becomes alpha 51.
      int selectedColor = Color.argb(Math.round(Color.alpha(color) * .2f), Color.red(color),
          Color.green(color), Color.blue(color));

      mBackground.setBackgroundColor(selectedColor);
    } else {
      mBackground.setBackgroundColor(AndroidUtil.getColor(itemView.getContext(), R.color.near_white));
    }

    // The caret is hidden only for the Notes tab view.
    if (mProjectStepChoiceDataModel.getTabView() == ToggleCompletedAssigneesViewEvent.View.Notes) {
      mImageView.setVisibility(View.GONE);
    } else {
      mImageView.setVisibility(View.VISIBLE);
    }
  }

  @OnClick(R.id.background)
  public void onClick() {
    // Taps before the first bind do nothing.
    if (mProjectStepChoiceDataModel != null) {
      String projectStepChoiceId;

      // Uses the same "skipped" key as the totals lookup, so receivers can match the no-answer
      // row.
      if (mProjectStepChoiceDataModel.getProjectStepChoice() == null) {
        projectStepChoiceId = "skipped";
      } else {
        projectStepChoiceId = mProjectStepChoiceDataModel.getProjectStepChoice().getId();
      }

      // With no tab view, the holder opens CompletedAssigneesActivity with the project, step and
      // choice ids as extras. With a tab view, it posts the choice id on the default EventBus
      // instead.
      if (mProjectStepChoiceDataModel.getTabView() == null) {
        Intent intent = new Intent(itemView.getContext(), CompletedAssigneesActivity.class);
        intent.putExtra("projectId", mProjectStepChoiceDataModel.getProject().getId());
        intent.putExtra("projectStepId", mProjectStepChoiceDataModel.getProjectStep().getId());
        intent.putExtra("projectStepChoiceId", projectStepChoiceId);
        itemView.getContext().startActivity(intent);
      } else {
        EventBus.getDefault().post(new ToggleCompletedAssigneesSurveyCompletionItemEvent(projectStepChoiceId));
      }
    }
  }
}
