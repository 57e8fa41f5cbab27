/*
 * Request body for saving assignment results: one constructor sets only the item list, the other
 * only the submit flag.
 */
package co.eldador.app.network.task.servicesTask.request;

import java.util.List;

public class ServicesTaskSaveAssignmentResultRequest {


    List<AssignmentResult> items;

    boolean submit;

    public ServicesTaskSaveAssignmentResultRequest(List<AssignmentResult> items) {
        this.items = items;
    }

    public ServicesTaskSaveAssignmentResultRequest(boolean submit) {
        this.submit = submit;
    }

    public List<AssignmentResult> getItems() {
        return items;
    }
}
