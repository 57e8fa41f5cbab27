package co.eldador.app.newLayout.dashboard.viewholders.announcements.broadcast;

import androidx.lifecycle.MutableLiveData;

import co.eldador.app.FokoLiveData;
import co.eldador.app.network.broadcast.model.BroadcastFeedResponse;

import java.util.List;

interface DashboardBroadcastAnnouncementsContainerViewModelProtocol {
    List<DashboardBroadcastAnnouncementsViewModel> getBroadcastMessages();

    MutableLiveData<FokoLiveData<BroadcastFeedResponse>> getDashboardBroadcastAnnouncementsResponse();
}
