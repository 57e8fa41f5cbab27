/*
 * Navigates inside the activity's navigation host to the services task assignment destination. It
 * hands over the task id, title, assignment id, assignee name, schedule details and viewer type as
 * a Bundle. One constructor fills the schedule details and the other fills the assignee name. The
 * value a constructor leaves out becomes an empty string (assignee name) or null (schedule
 * details), so every key is always written.
 */
package co.eldador.app.commands.navigation;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.commands.Command;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskScheduleDetails;

import java.util.Objects;

public class LaunchServicesTaskAssignmentCommand implements Command {

    private final FragmentActivity mActivity;
    private final String mTaskId;
    private final String mAssignmentId;
    private final String mTaskTitle;
    private final String mAssigneeName;
    private final ServicesTaskScheduleDetails mScheduleDetails;
    private final FokoTypes.ServicesTaskViewerType mViewerType;

    public LaunchServicesTaskAssignmentCommand(FragmentActivity activity, String taskId, String taskTitle, String assignmentId, ServicesTaskScheduleDetails scheduleDetails, FokoTypes.ServicesTaskViewerType viewerType) {
        this.mActivity = activity;
        this.mTaskId = taskId;
        this.mTaskTitle = taskTitle;
        this.mAssignmentId = assignmentId;
        // An empty string rather than null, so assigneeName holds a String when the command is
        // built from schedule details.
        this.mAssigneeName = "";
        this.mScheduleDetails = scheduleDetails;
        this.mViewerType = viewerType;
    }

    public LaunchServicesTaskAssignmentCommand(FragmentActivity activity, String taskId, String taskTitle, String assignmentId, String assigneeName, FokoTypes.ServicesTaskViewerType viewerType) {
        this.mActivity = activity;
        this.mTaskId = taskId;
        this.mTaskTitle = taskTitle;
        this.mAssignmentId = assignmentId;
        this.mAssigneeName = assigneeName;
        // The assignee-name form has no schedule, so ScheduleDetails is stored as a null
        // Parcelable.
        this.mScheduleDetails = null;
        this.mViewerType = viewerType;
    }

    @Override
    public void execute() {
        final Bundle bundle = new Bundle();
        bundle.putString("taskId", mTaskId);
        // The title goes under the key Title here, while the assignments and completion commands
        // use taskName. The destination must read Title.
        bundle.putString("Title", mTaskTitle);
        bundle.putString("assignmentId", mAssignmentId);
        bundle.putString("assigneeName", mAssigneeName);
        bundle.putParcelable("ScheduleDetails", mScheduleDetails);
        // Enums are Serializable by the language, so the viewer type travels with putSerializable.
        bundle.putSerializable("TaskViewerType", mViewerType);

        // requireNonNull fails at once with a NullPointerException if nav_host_fragment is not
        // found, before findNavController is reached.
        NavController navController = NavHostFragment.findNavController(Objects.requireNonNull(
                mActivity.getSupportFragmentManager().
                        findFragmentById(R.id.nav_host_fragment)));
        navController.navigate(R.id.servicesTaskAssignmentFragment, bundle);
    }
}
