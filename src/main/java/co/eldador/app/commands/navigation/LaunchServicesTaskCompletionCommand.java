/*
 * Navigates to the services task completion destination with a Bundle holding the task id, title
 * as taskName, assignment id, start date and viewer type. The viewer type chooses the transition.
 * ASSIGNEE slides in and first pops the back stack down to servicesTaskFragment. Any other value,
 * including null, navigates with default options.
 */
package co.eldador.app.commands.navigation;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.commands.Command;

import java.util.Date;
import java.util.Objects;

public class LaunchServicesTaskCompletionCommand implements Command {

    private final FragmentActivity mActivity;
    private final String mTaskId;
    private final String mTaskTitle;
    private final String mAssignmentId;
    private final Date mStartDate;
    private final FokoTypes.ServicesTaskViewerType mViewerType;

    public LaunchServicesTaskCompletionCommand(FragmentActivity activity, String taskId, String taskTitle, FokoTypes.ServicesTaskViewerType viewerType) {
        // Assignment id and start date are passed as null, so both keys are written but hold null.
        this(activity, taskId, taskTitle, null, null, viewerType);
    }

    public LaunchServicesTaskCompletionCommand(FragmentActivity activity, String taskId, String taskTitle, String assignmentId, Date startDate, FokoTypes.ServicesTaskViewerType viewerType) {
        this.mActivity = activity;
        this.mTaskId = taskId;
        this.mTaskTitle = taskTitle;
        this.mAssignmentId = assignmentId;
        this.mStartDate = startDate;
        this.mViewerType = viewerType;
    }

    @Override
    public void execute() {
        final Bundle bundle = new Bundle();
        bundle.putString("taskId", mTaskId);
        bundle.putString("taskName", mTaskTitle);
        bundle.putString("assignmentId", mAssignmentId);
        bundle.putSerializable("Date", mStartDate);
        bundle.putSerializable("TaskViewerType", mViewerType);

        // The comparison uses ==, so a null viewer type falls to the else branch without an
        // exception.
        if (mViewerType == FokoTypes.ServicesTaskViewerType.ASSIGNEE) {
            // Example: with servicesTaskFragment, then assignments, then an assignment screen on
            // the back stack, everything above servicesTaskFragment is popped before completion is
            // pushed. Back from completion then lands on servicesTaskFragment.
            NavOptions slideLeftAnimNavOptions = new NavOptions.Builder()
                    .setEnterAnim(R.anim.slide_left)
                    .setExitAnim(R.anim.slide_down)
                    .setPopUpTo(R.id.servicesTaskFragment, false)   // Not inclusive, so servicesTaskFragment stays on the back stack
                    .build();

            NavController navController = NavHostFragment.findNavController(Objects.requireNonNull(
                    mActivity.getSupportFragmentManager().
                            findFragmentById(R.id.nav_host_fragment)));
            navController.navigate(R.id.servicesTaskCompletionFragment, bundle, slideLeftAnimNavOptions);
        } else {
            // The else branch uses the same Bundle but no NavOptions, so the current back stack
            // stays in place under completion.
            NavController navController = NavHostFragment.findNavController(Objects.requireNonNull(
                    mActivity.getSupportFragmentManager().
                            findFragmentById(R.id.nav_host_fragment)));
            navController.navigate(R.id.servicesTaskCompletionFragment, bundle);
        }
    }
}
