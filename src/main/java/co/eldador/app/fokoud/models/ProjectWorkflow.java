/*
 * Holds one approval flag with a getter and setter; it stays false until set.
 */
package co.eldador.app.fokoud.models;

public class ProjectWorkflow extends FokoudEntity {

    private boolean requireApproval;

    public boolean isRequireApproval() {
        return requireApproval;
    }

    public void setRequireApproval(boolean requireApproval) {
        this.requireApproval = requireApproval;
    }
}
