/*
 * Adapts a task response to the title protocol, giving an empty title when no response was
 * supplied.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders;

import co.eldador.app.network.task.servicesTask.response.ServicesTaskResponse;

public class ServicesTaskDetailsTitleViewModel implements ServicesTaskDetailsTitleViewModelProtocol {

    private final ServicesTaskResponse mTaskResponse;

    public ServicesTaskDetailsTitleViewModel(ServicesTaskResponse taskResponse) {
        mTaskResponse = taskResponse;
    }

    @Override
    public String getTaskTitle() {
        // A null response yields ""; otherwise the response's title is returned unchanged.
        return mTaskResponse == null ? "" : mTaskResponse.getTitle();
    }
}
