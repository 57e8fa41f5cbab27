/*
 * Holds the assignments of a task with a total count, as parsed from JSON. The RestObject hooks do
 * no conversion work.
 */
package co.eldador.app.network.task.servicesTask.response;

import co.eldador.app.fokoud.models.RestObject;

import java.util.List;

public class ServicesTaskAssignmentsResponse implements RestObject {

    private List<ServicesTaskAssignment> assignments;
    private int total;

    public List<ServicesTaskAssignment> getAssignments() {
        return assignments;
    }

    public void setAssignments(List<ServicesTaskAssignment> assignments) {
        this.assignments = assignments;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public void afterConversionFromJson() {
        return;
    }

    @Override
    public Object beforeConversionToJson() {
        // Returns this object unchanged for serialization.
        return this;
    }
}
