package co.eldador.app.newLayout.dashboard.viewholders.announcements;

import androidx.lifecycle.MutableLiveData;

import co.eldador.app.FokoLiveData;
import co.eldador.app.fokoud.models.Channel;
import co.eldador.app.network.broadcast.model.BroadcastBadgeResponse;
import co.eldador.app.network.dashboard.response.DashboardAnnouncementsResponse;

interface DashboardAnnouncementsHeaderViewModelProtocol {

    int getBadgeCount();

    int getBroadcastBadgeCount();

    String getUnreadBroadcastId();

    Channel getDashboardAnnouncementChannel();

    MutableLiveData<FokoLiveData<BroadcastBadgeResponse>> getDashboardBroadcastBadges();

    MutableLiveData<FokoLiveData<DashboardAnnouncementsResponse>> getDashboardAnnouncements();
}
