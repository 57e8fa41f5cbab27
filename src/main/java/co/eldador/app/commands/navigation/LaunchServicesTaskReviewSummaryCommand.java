/*
 * Opens the services task review summary screen by passing task id, title and viewer type in a
 * Bundle to the NavController that the activity's nav_host_fragment owns. The navigation steps
 * match the other task launch commands, but the key set differs.
 */
package co.eldador.app.commands.navigation;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.commands.Command;

import java.util.Objects;

public class LaunchServicesTaskReviewSummaryCommand implements Command{

    private final FragmentActivity mActivity;
    private final String mTaskId;
    private final String mTaskTitle;
    private final FokoTypes.ServicesTaskViewerType mViewerType;


    public LaunchServicesTaskReviewSummaryCommand(
            FragmentActivity activity,
            String taskId,
            String title,
            FokoTypes.ServicesTaskViewerType viewerType) {
        mActivity = activity;
        mTaskId = taskId;
        mTaskTitle = title;
        mViewerType = viewerType;
    }

    @Override
    public void execute() {
        Bundle bundle = new Bundle();
        bundle.putString("taskId", mTaskId);
        // The title goes under "Title" here, while the details and assignee commands use
        // "taskName", so the summary fragment reads it under this key.
        bundle.putString("Title", mTaskTitle);
        bundle.putSerializable("TaskViewerType", mViewerType);
        NavController navController = NavHostFragment.findNavController(Objects.requireNonNull(mActivity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)));
        navController.navigate(R.id.servicesTaskReviewSummaryFragment, bundle);
    }
}
