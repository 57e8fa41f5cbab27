/*
 * Shows a project's overall status breakdown as a pie chart sized to half the screen width. The
 * constructor sizes the pie once; this relies on mPieView being bound by the time super(v)
 * returns. Each bind then hands the project's status details to the PieView.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.dao.Project;
import co.eldador.app.ui.activities.FeedActivity;
import co.eldador.app.ui.datamodels.ProjectDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.PieView;

public class ProjectItemCompletionSummaryViewHolder extends RecyclerViewViewHolder {
    @BindView(R.id.pie_view)
    PieView mPieView;

    ProjectDataModel mProjectDataModel;

    public ProjectItemCompletionSummaryViewHolder(View v) {
        super(v);

        // Width and height are both set to half the window width, so the pie is square. For
        // example, a window 1080 pixels wide gives a pie of 540 by 540.
        final int halfScreenSize = FeedActivity.getWindowSize().x / 2;

        mPieView.getLayoutParams().height = halfScreenSize;
        mPieView.getLayoutParams().width = halfScreenSize;
    }

    @Override()
    public void updateViewWithData(final RecyclerViewItem data) {
        mProjectDataModel = (ProjectDataModel) data;
        final Project project = mProjectDataModel.getProject();

        // A model without a project is rejected instead of drawing an empty chart.
        if (project == null) throw new IllegalStateException("Improper ViewHolder data");

        final co.eldador.app.fokoud.models.Project.ProjectStatusDetails statusDetails = project.getStatusDetails();

        mPieView.setProjectStatusDetails(statusDetails);
    }
}
