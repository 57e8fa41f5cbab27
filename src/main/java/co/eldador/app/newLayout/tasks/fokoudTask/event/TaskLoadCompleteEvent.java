/*
 * Carries the result list of a task load; the model controller posts it after rebuilding the data
 * set.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.event;

import co.eldador.app.fokoud.models.TaskItem;

import java.util.List;

public class TaskLoadCompleteEvent {

    List<TaskItem> mResults;

    public TaskLoadCompleteEvent(List<TaskItem> results) {
        mResults = results;
    }

    public List<TaskItem> getResults() {
        return mResults;
    }
}
