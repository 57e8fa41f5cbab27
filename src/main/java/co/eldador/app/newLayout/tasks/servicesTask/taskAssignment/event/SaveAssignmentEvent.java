/*
 * Event carrying a save-assignment request over the EventBus; the getter returns the same object
 * passed to the constructor.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.event;

import co.eldador.app.network.task.servicesTask.request.ServicesTaskSaveAssignmentResultRequest;

public class SaveAssignmentEvent {

    ServicesTaskSaveAssignmentResultRequest mAssignmentRequest;

    public SaveAssignmentEvent(ServicesTaskSaveAssignmentResultRequest assignmentRequest) {
        mAssignmentRequest = assignmentRequest;
    }

    public ServicesTaskSaveAssignmentResultRequest getAssignmentResultRequest() {
        return mAssignmentRequest;
    }
}
