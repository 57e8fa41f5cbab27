/*
 * Exposes the dashboard information live data to the intro view holder and derives the welcome
 * message from its current value.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import androidx.lifecycle.MutableLiveData;

import co.eldador.app.FokoLiveData;
import co.eldador.app.network.dashboard.response.DashboardInformationResponse;

public class DashboardIntroViewModel implements DashboardIntroModelProtocol {
    private final MutableLiveData<FokoLiveData<DashboardInformationResponse>> mDashboardInformationResponse;

    public DashboardIntroViewModel(MutableLiveData<FokoLiveData<DashboardInformationResponse>> dashboardInformationResponse) {
        this.mDashboardInformationResponse = dashboardInformationResponse;
    }

    public String getDashboardWelcomeMessage() {
        // Returns an empty string while the value carries no data. The live data itself must
        // already hold a value, since getValue() is dereferenced directly.
        return mDashboardInformationResponse.getValue().mData == null ? "" : mDashboardInformationResponse.getValue().mData.getWelcomeMessage();
    }

    public MutableLiveData<FokoLiveData<DashboardInformationResponse>> getDashboardInformationResponse() {
        return this.mDashboardInformationResponse;
    }
}
