package co.eldador.app.newLayout.dashboard.viewholders.announcements;

import androidx.lifecycle.MutableLiveData;

import co.eldador.app.FokoLiveData;
import co.eldador.app.fokoud.models.Channel;
import co.eldador.app.fokoud.models.Post;
import co.eldador.app.network.broadcast.model.BroadcastBadgeResponse;
import co.eldador.app.network.dashboard.response.DashboardAnnouncementsResponse;

import java.util.List;

public class DashboardAnnouncementsHeaderViewModel implements DashboardAnnouncementsHeaderViewModelProtocol {

    private final MutableLiveData<FokoLiveData<DashboardAnnouncementsResponse>> mDashboardAnnouncements;
    private final MutableLiveData<FokoLiveData<BroadcastBadgeResponse>> mDashboardBroadcastBadges;

    public DashboardAnnouncementsHeaderViewModel(MutableLiveData<FokoLiveData<DashboardAnnouncementsResponse>> dashboardAnnouncements,
                                                 MutableLiveData<FokoLiveData<BroadcastBadgeResponse>> dashboardBroadcastBadges) {
        mDashboardAnnouncements = dashboardAnnouncements;
        mDashboardBroadcastBadges = dashboardBroadcastBadges;
    }

    public int getBroadcastBadgeCount(){
        return mDashboardBroadcastBadges.getValue().mData.getUnreadCount();
    }

    public String getUnreadBroadcastId(){
        return mDashboardBroadcastBadges.getValue().mData.getUnreadBroadcastId() == null ? "" : mDashboardBroadcastBadges.getValue().mData.getUnreadBroadcastId();
    }

    public MutableLiveData<FokoLiveData<BroadcastBadgeResponse>> getDashboardBroadcastBadges(){
        return mDashboardBroadcastBadges;
    }


    @Override
    public int getBadgeCount() {
        int count = 0;
        List<Post> announcements =  mDashboardAnnouncements.getValue().mData.getAnnouncements();
        if (announcements != null) {
            for (Post post : announcements) {
                if (!post.isViewed()) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public Channel getDashboardAnnouncementChannel() {
        return mDashboardAnnouncements.getValue().mData.getAnnouncementChannel();
    }

    @Override
    public MutableLiveData<FokoLiveData<DashboardAnnouncementsResponse>> getDashboardAnnouncements() {
        return mDashboardAnnouncements;
    }
}
