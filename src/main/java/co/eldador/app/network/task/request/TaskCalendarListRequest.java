/*
 * Holds a list of project id strings, set once by the constructor.
 */
package co.eldador.app.network.task.request;

import java.util.List;

public class TaskCalendarListRequest {
    List<String> projectIds;

    public TaskCalendarListRequest(List<String> projectIds) {
        this.projectIds = projectIds;
    }

}
