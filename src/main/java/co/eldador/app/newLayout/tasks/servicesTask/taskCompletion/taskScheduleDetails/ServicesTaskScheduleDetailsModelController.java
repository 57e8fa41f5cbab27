/*
 * Controller for the schedule screen. It owns the data set the adapter displays, and when asked to
 * regenerate it rebuilds the rows and then posts a success event so the fragment refreshes the
 * list.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskScheduleDetails;

import co.eldador.app.FokoApplication;
import co.eldador.app.newLayout.events.NetworkSuccessEvent;
import co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.ServicesTaskCompletionDetailsModelController;

import de.greenrobot.event.EventBus;

public class ServicesTaskScheduleDetailsModelController extends ServicesTaskCompletionDetailsModelController{

    /**
     * Public so the fragment can hand this same instance to its adapter.
     */
    public ServicesTaskScheduleDetailsDataSet mItemDataSet = new ServicesTaskScheduleDetailsDataSet(this);

    public ServicesTaskScheduleDetailsModelController(String taskId) {
        super(taskId);
    }

    @Override
    public void generateDataSetItems() {
        // Rows are rebuilt before the event is posted, so the adapter sees the new rows when
        // notifyDataSetChanged runs. The application context lets the string lookups work without
        // an activity.
        mItemDataSet.generateDataSetItems(FokoApplication.getContext());
        EventBus.getDefault().post(new NetworkSuccessEvent());
    }
}
