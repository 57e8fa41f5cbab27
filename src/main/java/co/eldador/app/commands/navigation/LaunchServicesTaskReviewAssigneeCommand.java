/*
 * Opens the services task review-assignee screen by passing task id, title, status, approval flag
 * and viewer type in a Bundle to the NavController that the activity's nav_host_fragment owns.
 * Nothing happens at construction; all fields are read only when execute runs. The keys mix casing
 * ("taskStatus" against "IsApprovalTask" and "TaskViewerType"), and the destination fragment has
 * to use exactly these spellings.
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

public class LaunchServicesTaskReviewAssigneeCommand implements Command{

    private final FragmentActivity mActivity;
    private final String mTaskId;
    private final String mTaskTitle;
    private final FokoTypes.ServicesTaskViewerType mViewerType;
    private final FokoTypes.ServicesTaskStatus mTaskStatus;
    private final boolean mIsApprovalTask;

    public LaunchServicesTaskReviewAssigneeCommand(
            FragmentActivity activity,
            String taskId,
            String taskTitle,
            FokoTypes.ServicesTaskStatus taskStatus,
            boolean isApprovalTask,
            FokoTypes.ServicesTaskViewerType viewerType) {
        mActivity = activity;
        mTaskId = taskId;
        mTaskTitle = taskTitle;
        mTaskStatus = taskStatus;
        mIsApprovalTask = isApprovalTask;
        mViewerType = viewerType;
    }

    @Override
    public void execute() {
        Bundle bundle = new Bundle();
        bundle.putString("taskId", mTaskId);
        bundle.putString("taskName", mTaskTitle);
        // Both enums go in through putSerializable, so the reader has to fetch them with
        // getSerializable and cast back to the FokoTypes type.
        bundle.putSerializable("taskStatus", mTaskStatus);
        // If the reader looks up a different key, getBoolean falls back to false, which reads as a
        // non-approval task.
        bundle.putBoolean("IsApprovalTask", mIsApprovalTask);
        bundle.putSerializable("TaskViewerType", mViewerType);
        NavController navController = NavHostFragment.findNavController(Objects.requireNonNull(mActivity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)));
        navController.navigate(R.id.servicesTaskReviewAssigneeFragment, bundle);
    }
}
