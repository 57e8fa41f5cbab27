/*
 * Navigates to the services task assignments destination in the activity's navigation host with a
 * slide-up entry animation. It passes the task id, the title as taskName, an optional start date
 * and the viewer type in a Bundle.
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

public class LaunchServicesTaskAssignmentsViewCommand implements Command {

    private final FragmentActivity mActivity;
    private final String mTaskId;
    private final String mTaskTitle;
    private final Date mStartDate;
    private final FokoTypes.ServicesTaskViewerType mViewerType;

    public LaunchServicesTaskAssignmentsViewCommand(FragmentActivity activity, String taskId, String taskTitle, Date startDate, FokoTypes.ServicesTaskViewerType viewerType) {
        this.mActivity = activity;
        this.mTaskId = taskId;
        this.mTaskTitle = taskTitle;
        this.mStartDate = startDate;
        this.mViewerType = viewerType;
    }

    public LaunchServicesTaskAssignmentsViewCommand(FragmentActivity activity, String taskId, String taskTitle, FokoTypes.ServicesTaskViewerType viewerType) {
        // Without a start date, the Date key is still written but holds null.
        this(activity, taskId, taskTitle, null, viewerType);
    }

    @Override
    public void execute() {
        // slide_up plays when the destination enters and slide_down when it is popped off the back
        // stack. Exit and pop-enter keep the default animations.
        NavOptions slideDownAnimNavOptions = new NavOptions.Builder()
                .setEnterAnim(R.anim.slide_up)
                .setPopExitAnim(R.anim.slide_down)
                .build();

        final Bundle bundle = new Bundle();
        bundle.putString("taskId", mTaskId);
        bundle.putString("taskName", mTaskTitle);
        // Date is Serializable, so it is stored with putSerializable, and null is accepted.
        bundle.putSerializable("Date", mStartDate);
        bundle.putSerializable("TaskViewerType", mViewerType);

        // requireNonNull turns a missing nav_host_fragment into an immediate NullPointerException.
        NavController navController = NavHostFragment.findNavController(Objects.requireNonNull(
                mActivity.getSupportFragmentManager().
                        findFragmentById(R.id.nav_host_fragment)));
        navController.navigate(R.id.servicesTaskAssignmentsFragment, bundle, slideDownAnimNavOptions);
    }
}
