/*
 * Shows one row of a project's completion breakdown for a single task status: a colored square, a
 * line with a percentage and a count, and a status label. updateViewWithData stores the
 * ProjectDataModel, then picks the color, count and label from its task status string and the
 * project's status details, and fills the views. onClick later reads the same stored model to open
 * a user list for that project and status through the Invoker command path.
 */
package co.eldador.app.ui.viewholders;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchUserListViewCommand;
import co.eldador.app.dao.Project;
import co.eldador.app.ui.datamodels.ProjectDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.AndroidUtil;

public class ProjectItemCompletionItemViewHolder extends RecyclerViewViewHolder {
    @BindView(R.id.item_square)
    View mSquare;
    @BindView(R.id.item_stats)
    TextView mStats;
    @BindView(R.id.item_description)
    TextView mDescription;

    /**
     * Set on each bind and read by onClick; it stays null until the first bind.
     */
    ProjectDataModel mProjectDataModel;

    public ProjectItemCompletionItemViewHolder(View v) {
        super(v);

        v.setBackgroundColor(AndroidUtil.getColor(v.getContext(), R.color.primary));
    }

    @Override()
    public void updateViewWithData(final RecyclerViewItem data) {
        mProjectDataModel = (ProjectDataModel) data;
        final Project project = mProjectDataModel.getProject();
        final String taskStatus = mProjectDataModel.getTaskStatus();

        // Both values are needed to render, so binding an incomplete model fails at once instead
        // of showing a half-filled row.
        if (project == null ||
            taskStatus == null) {
            throw new IllegalStateException("Improper ViewHolder data");
        }

        final co.eldador.app.fokoud.models.Project.ProjectStatusDetails statusDetails = project.getStatusDetails();

        int color = R.color.black;
        int total = 0;
        String description = "";

        // A status matching no case keeps the defaults: a black square, a total of 0 and an empty
        // label, which renders as 0.0%.
        switch (taskStatus) {
            case "notStarted" :
                color = R.color.ketchup;
                total = statusDetails.getTotalNotStartedAssignees();
                description = itemView.getResources().getString(R.string.not_started);
                break;
            case "inProgress" :
                color = R.color.errorange;
                total = statusDetails.getTotalInProgressTasks();
                description = itemView.getResources().getString(R.string.in_progress);
                break;
            case "inReview" :
                color = R.color.naranja;
                total = statusDetails.getTotalInReviewTasks();
                description = itemView.getResources().getString(R.string.in_review);
                break;
            case "needsChanges" :
                color = R.color.yellow;
                total = statusDetails.getTotalNeedsChangesTasks();
                description = itemView.getResources().getString(R.string.needs_changes);
                break;
            case "completed" :
                color = R.color.green;
                total = statusDetails.getTotalCompletedTasks();
                description = itemView.getResources().getString(R.string.completed);
                break;
        }

        // mutate() gives this view its own drawable state, so recoloring it does not change other
        // views that share the same background resource. setStroke(0, 0) removes any outline so
        // only the fill color shows.
        GradientDrawable squareDrawable = (GradientDrawable) mSquare.getBackground().mutate();
        squareDrawable.setStroke(0, 0);
        squareDrawable.setColor(ContextCompat.getColor(itemView.getContext(), color));

        // A project with zero total tasks yields 0 instead of dividing by zero. For example, 3 of
        // 8 tasks gives 3 / 8 * 100 = 37.5.
        final float percentage = statusDetails.getTotalTasks() == 0 ? 0f : ((float) total / statusDetails.getTotalTasks()) * 100;

        // The percentage is formatted with one decimal in the default locale before it is inserted
        // into the string. For example, 1 of 3 tasks shows as 33.3.
        mStats.setText(itemView.getResources().getString(R.string.completion_stats, String.format("%.1f",percentage), total));
        mDescription.setText(description);
    }

    @OnClick(R.id.background)
    public void onClick() {
        // Unlike updateViewWithData, this method ignores a tap that comes before any bind, or with
        // an incomplete model, instead of throwing.
        if (mProjectDataModel == null) return;

        final Project project = mProjectDataModel.getProject();
        final String taskStatus = mProjectDataModel.getTaskStatus();

        if (project == null || taskStatus == null) return;

        LaunchUserListViewCommand launchUserListViewCommand = new LaunchUserListViewCommand(itemView.getContext());
        // Passes the project id together with the same status string that chose this row's color
        // and count.
        launchUserListViewCommand.setProject(project.getId(), taskStatus);
        Invoker.storeAndExecute(launchUserListViewCommand);
    }
}
