/*
 * Declares the user name accessor that the reviewer task detail title row reads.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

interface DashboardReviewerUserTasksTitleViewModelProtocol {

    String getUserName();
}
