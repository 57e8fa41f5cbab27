/*
 * Loads a task's assignments and turns them into list rows. loadTaskAssignments requests them from
 * ServicesTaskNetworkController. On success the response is stored, the data set rebuilds its rows
 * from it, and a NetworkSuccessEvent is posted; on failure a NetworkErrorEvent carrying the error
 * is posted. The data set is created in the constructor with a reference back to this controller.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignments;

import android.app.Activity;
import android.content.Context;

import co.eldador.app.FokoTypes;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.task.servicesTask.ServicesTaskNetworkController;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskAssignmentsResponse;
import co.eldador.app.newLayout.events.NetworkErrorEvent;
import co.eldador.app.newLayout.events.NetworkSuccessEvent;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class ServicesTaskAssignmentsModelController {

    private final Context mContext;
    private final ServicesTaskAssignmentsDataSet mItemDataSet;

    private final String mTaskId, mTaskTitle;
    private final Date mStartDate;
    private final FokoTypes.ServicesTaskViewerType mViewerType;

    /**
     * Null until the first successful load, and replaced by each later one.
     */
    private ServicesTaskAssignmentsResponse mTaskAssignmentResponse;

    public ServicesTaskAssignmentsModelController(Context context, String taskId, String taskTitle, Date startDate, FokoTypes.ServicesTaskViewerType viewerType) {
        mContext = context;
        mTaskId = taskId;
        mTaskTitle = taskTitle;
        mStartDate = startDate;
        mViewerType = viewerType;

        mItemDataSet = new ServicesTaskAssignmentsDataSet(this);
    }

    public void loadTaskAssignments() {
        // The context is cast to Activity for NetworkCompletion, so it must be an Activity
        // instance.
        ServicesTaskNetworkController.getTaskAssignments(mTaskId, new NetworkCompletion<ServicesTaskAssignmentsResponse>((Activity) mContext) {
            @Override
            protected void handleSuccess(ServicesTaskAssignmentsResponse response) {
                // Stored before the rebuild because the data set reads it through
                // getTaskAssignmentResponse.
                mTaskAssignmentResponse = response;
                mItemDataSet.generateDataSetItems(mTaskId, mTaskTitle, mStartDate, mViewerType);
                // Posted last so that subscribers see the rebuilt rows.
                EventBus.getDefault().post(new NetworkSuccessEvent());
            }

            @Override
            protected void handleError(Throwable error) {
                EventBus.getDefault().post(new NetworkErrorEvent(error));
            }
        });
    }

    public ServicesTaskAssignmentsDataSet getItemDataSet() {
        return mItemDataSet;
    }

    public ServicesTaskAssignmentsResponse getTaskAssignmentResponse() {
        return mTaskAssignmentResponse;
    }
}
