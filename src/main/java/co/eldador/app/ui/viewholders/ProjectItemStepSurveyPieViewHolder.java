package co.eldador.app.ui.viewholders;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.dao.Project;
import co.eldador.app.ui.activities.FeedActivity;
import co.eldador.app.ui.datamodels.ProjectStepDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.PieView;

import java.util.HashMap;

/**
 * Draws a pie of how often each choice of a survey step was picked, plus a gray slice for skips.
 */
public class ProjectItemStepSurveyPieViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.pie_view) PieView mPieView;

    //member vars
    ProjectStepDataModel mProjectStepDataModel;

    //** Constructor **//
    public ProjectItemStepSurveyPieViewHolder(View view) {
        super(view);

        //managing size of piechart view
        int width = FeedActivity.getWindowSize().x;
        // The pie is a square one quarter of the window width; for example, a 1080 px window gives
        // 270 x 270. This is set once per holder, not on each bind.
        mPieView.getLayoutParams().height = width/4;
        mPieView.getLayoutParams().width = width/4;
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {
        mProjectStepDataModel = (ProjectStepDataModel) data;

        Project project = mProjectStepDataModel.getProject();
        co.eldador.app.fokoud.models.Project.ProjectStep projectStep = mProjectStepDataModel.getProjectStep();
        if(project == null || projectStep == null)
            throw new IllegalStateException("Improper ViewHolder data");

        HashMap<String, Integer> projectStepSurveyChoiceTotals = project.getProjectStepSurveyChoiceTotals(projectStep);

        int total = 0;
        // The sum includes the "skipped" entry, so choices and skips share one denominator.
        // Example: A=3, B=1, skipped=1 gives total 5, with slices 0.6, 0.2 and 0.2.
        for(Integer totalHits : projectStepSurveyChoiceTotals.values()){
            total += totalHits;
        }

        //update slices
        mPieView.reset();
        // lastEnd is where the next slice starts, as a fraction of the full circle.
        float lastEnd = 0;

        for(co.eldador.app.fokoud.models.Project.ProjectStepChoice choice : projectStep.getChoices()){

            // Unboxing requires every choice id to have an entry in the map; a missing one throws
            // NullPointerException.
            int numChoiceHits = projectStepSurveyChoiceTotals.get(choice.getId());
            float piePercentage = (float) numChoiceHits / (float) total;
            mPieView.addSlice(Color.parseColor(choice.getColor()), piePercentage, lastEnd);
            lastEnd += piePercentage;
        }

        //add skipped slice
        int skipTotal = projectStepSurveyChoiceTotals.get("skipped");
        if(skipTotal > 0 && total > 0){
            mPieView.addSlice(ContextCompat.getColor(itemView.getContext(), R.color.gray_lt),
                    (float) skipTotal / (float) total,
                    lastEnd);
        }
    }

}
