/*
 * Pairs an item id with a result value of any type; a list of these forms a saved assignment
 * result.
 */
package co.eldador.app.network.task.servicesTask.request;

public class AssignmentResult {
    /**
     * itemId : String
     * result : Object
     */

    String itemId;
    Object result;

    public AssignmentResult(String itemId, Object result) {
        this.itemId = itemId;
        this.result = result;
    }

    public String getItemId() {
        return itemId;
    }

    public Object getResult() {
        return result;
    }
}
