/*
 * Holds a single approval ratio as an int, which reads 0 until setApprovalRatio is called.
 */
package co.eldador.app.network.dashboard.response.dashboardReviewerTaskUserDetail;

public class StatusDetails  {

	private int approvalRatio;

	public void setApprovalRatio(final int approvalRatio) {
		this.approvalRatio = approvalRatio;
	}

	public int getApprovalRatio() {
		return this.approvalRatio;
	}
}
