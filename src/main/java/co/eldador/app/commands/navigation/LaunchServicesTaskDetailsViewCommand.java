/*
 * Opens the services task details screen through the Navigation component. The constructor
 * captures the activity, task id, title and viewer type, and execute packs the last three into a
 * Bundle under fixed string keys before navigating the host's NavController to the details
 * destination. The receiving fragment must read the same key strings, or it gets null for a
 * mistyped key.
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

public class LaunchServicesTaskDetailsViewCommand implements Command{

    private final FragmentActivity mActivity;
    private final String mTaskId;
    private final String mTaskTitle;
    private final FokoTypes.ServicesTaskViewerType mViewerType;

    public LaunchServicesTaskDetailsViewCommand(
            FragmentActivity activity,
            String taskId,
            String taskTitle,
            FokoTypes.ServicesTaskViewerType viewerType) {
        mActivity = activity;
        mTaskId = taskId;
        mTaskTitle= taskTitle;
        mViewerType = viewerType;
    }

    @Override
    public void execute() {
        Bundle bundle = new Bundle();
        bundle.putString("taskId", mTaskId);
        bundle.putString("taskName", mTaskTitle);
        bundle.putSerializable("TaskViewerType", mViewerType);
        // Objects.requireNonNull makes a missing nav_host_fragment fail here with a
        // NullPointerException before findNavController is reached.
        NavController navController = NavHostFragment.findNavController(Objects.requireNonNull(mActivity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)));
        navController.navigate(R.id.servicesTaskDetailsFragment, bundle);
    }
}
