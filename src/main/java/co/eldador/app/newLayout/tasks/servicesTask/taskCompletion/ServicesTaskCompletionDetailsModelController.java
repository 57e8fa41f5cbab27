/*
 * Loads one services task by id over the network and keeps the response for subclasses.
 * getTaskDetailsData starts the request. On success the response is stored and then
 * generateDataSetItems, which each subclass supplies, is called; on failure a NetworkErrorEvent is
 * posted on the default EventBus instead.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion;

import android.app.Activity;
import android.content.Context;

import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.task.servicesTask.ServicesTaskNetworkController;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskResponse;
import co.eldador.app.newLayout.events.NetworkErrorEvent;

import de.greenrobot.event.EventBus;

public abstract class ServicesTaskCompletionDetailsModelController {

    private final String mTaskId;
    private ServicesTaskResponse mTaskResponse;

    public ServicesTaskCompletionDetailsModelController(String taskId) {
        mTaskId = taskId;
    }

    public void getTaskDetailsData(Context context) {
        // The context must be an Activity, because NetworkCompletion receives it cast to Activity.
        ServicesTaskNetworkController.getTask(mTaskId, new NetworkCompletion<ServicesTaskResponse>((Activity) context) {
            @Override
            protected void handleSuccess(ServicesTaskResponse servicesTaskResponse) {
                // The response is stored before generateDataSetItems runs, so the subclass can
                // read it through getTaskResponse.
                mTaskResponse = servicesTaskResponse;
                generateDataSetItems();
            }

            @Override
            protected void handleError(Throwable throwable) {
                EventBus.getDefault().post(new NetworkErrorEvent(throwable));
            }
        });
    }

    /**
     * Null until the first successful load; a failed load leaves the previous value in place.
     */
    public ServicesTaskResponse getTaskResponse() {
        return mTaskResponse;
    }

    public abstract void generateDataSetItems();
}
