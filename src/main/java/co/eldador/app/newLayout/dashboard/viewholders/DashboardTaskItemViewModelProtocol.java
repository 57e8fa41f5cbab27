/*
 * Declares the three strings a task item row reads: name, status key and deeplink.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

interface DashboardTaskItemViewModelProtocol {

    String getTaskName();
    String getTaskStatus();
    String getDeepLink();
}
