/*
 * Holds the task details data set and, whenever generateDataSetItems runs, rebuilds it from the
 * task response and then posts a NetworkSuccessEvent on the default EventBus.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails;

import co.eldador.app.newLayout.events.NetworkSuccessEvent;
import co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.ServicesTaskCompletionDetailsModelController;

import de.greenrobot.event.EventBus;

public class ServicesTaskDetailsModelController extends ServicesTaskCompletionDetailsModelController {

    public ServicesTaskDetailsDataSet mItemDataSet;

    public ServicesTaskDetailsModelController(String aTaskId) {
        super(aTaskId);

        this.mItemDataSet = new ServicesTaskDetailsDataSet(this);

    }

    @Override
    public void generateDataSetItems(){
        this.mItemDataSet.generateDataSetItems();

        // Posting after the rebuild means subscribers see the new rows when they refresh.
        EventBus.getDefault().post(new NetworkSuccessEvent());

    }
}
