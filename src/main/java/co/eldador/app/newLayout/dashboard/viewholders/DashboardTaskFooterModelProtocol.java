package co.eldador.app.newLayout.dashboard.viewholders;

/**
 * Marker type that lets the footer row be recognised by type alone.
 */
interface DashboardTaskFooterModelProtocol {

    // Empty ViewModel so no methods needed here
}
