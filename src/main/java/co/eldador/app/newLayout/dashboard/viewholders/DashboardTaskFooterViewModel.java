/*
 * Marker view model for the footer row; it carries no data.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

public class DashboardTaskFooterViewModel implements DashboardTaskFooterModelProtocol {
}
