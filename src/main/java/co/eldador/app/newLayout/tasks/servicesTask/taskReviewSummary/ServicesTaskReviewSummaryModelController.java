/*
 * Fetches review summary stats for one task and reports the outcome on the default EventBus
 * instead of returning it. getReviewSummaryStats starts the request. On success it wraps the
 * response in a view model, stores it and then posts NetworkSuccessEvent, after which
 * getTaskReviewSummaryViewModel returns that model. On failure it posts NetworkErrorEvent with the
 * error.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewSummary;

import co.eldador.app.FokoApplication;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.task.servicesTask.ServicesTaskNetworkController;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskReviewSummaryStatsResponse;
import co.eldador.app.newLayout.events.NetworkErrorEvent;
import co.eldador.app.newLayout.events.NetworkSuccessEvent;

import de.greenrobot.event.EventBus;

public class ServicesTaskReviewSummaryModelController {

    private final String mTaskId;
    private ServicesTaskReviewSummaryViewModel mTaskReviewSummaryViewModel;

    public ServicesTaskReviewSummaryModelController(String taskId) {
        mTaskId = taskId;
    }

    void getReviewSummaryStats() {
        ServicesTaskNetworkController.getReviewSummaryStats(mTaskId, new NetworkCompletion<ServicesTaskReviewSummaryStatsResponse>() {
            @Override
            public void handleSuccess(ServicesTaskReviewSummaryStatsResponse taskReviewSummaryStatsResponse) {
                // The model is stored before the event is posted, so subscribers that read it when
                // the event arrives get the new value. The application context is used because
                // this class holds no view or activity.
                mTaskReviewSummaryViewModel = new ServicesTaskReviewSummaryViewModel(FokoApplication.getContext(), taskReviewSummaryStatsResponse);
                EventBus.getDefault().post(new NetworkSuccessEvent());
            }

            @Override
            public void handleError(Throwable error) {
                EventBus.getDefault().post(new NetworkErrorEvent(error));
            }
        });
    }

    /**
     * Returns null until a request has succeeded.
     */
    public ServicesTaskReviewSummaryViewModel getTaskReviewSummaryViewModel() {
        return mTaskReviewSummaryViewModel;
    }
}
