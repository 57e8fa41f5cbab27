/*
 * Contract the intro view holder uses to read a welcome message and to observe the dashboard
 * information live data that drives its loading, ready and error states.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import androidx.lifecycle.MutableLiveData;

import co.eldador.app.FokoLiveData;
import co.eldador.app.network.dashboard.response.DashboardInformationResponse;

interface DashboardIntroModelProtocol {
    String getDashboardWelcomeMessage();
    MutableLiveData<FokoLiveData<DashboardInformationResponse>> getDashboardInformationResponse();
}
