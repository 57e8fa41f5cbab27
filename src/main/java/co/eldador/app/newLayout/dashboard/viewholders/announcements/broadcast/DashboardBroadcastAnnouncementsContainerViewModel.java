package co.eldador.app.newLayout.dashboard.viewholders.announcements.broadcast;

import androidx.lifecycle.MutableLiveData;

import co.eldador.app.FokoLiveData;
import co.eldador.app.network.broadcast.model.BroadcastFeedResponse;
import co.eldador.app.network.broadcast.model.BroadcastMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DashboardBroadcastAnnouncementsContainerViewModel implements DashboardBroadcastAnnouncementsContainerViewModelProtocol {

    private final MutableLiveData<FokoLiveData<BroadcastFeedResponse>> mDashboardBroadcastAnnouncementsResponse;

    public DashboardBroadcastAnnouncementsContainerViewModel(MutableLiveData<FokoLiveData<BroadcastFeedResponse>> broadcastMessagesLiveData) {
        this.mDashboardBroadcastAnnouncementsResponse = broadcastMessagesLiveData;
    }

    @Override
    public List<DashboardBroadcastAnnouncementsViewModel> getBroadcastMessages() {
        if (mDashboardBroadcastAnnouncementsResponse != null
                && mDashboardBroadcastAnnouncementsResponse.getValue() != null
                && mDashboardBroadcastAnnouncementsResponse.getValue().mData != null
                && mDashboardBroadcastAnnouncementsResponse.getValue().mData.getFeed() != null) {

            List<DashboardBroadcastAnnouncementsViewModel> broadcastMessages = new ArrayList<>();

            Collections.sort(mDashboardBroadcastAnnouncementsResponse.getValue().mData.getFeed(), (messageA, messageB) -> {
                if (messageA.getIsRead() != messageB.getIsRead()) {
                    return messageB.getIsRead() ? -1 : 1;
                }
                return 0;
            });

            for (BroadcastMessage broadcastMessage : mDashboardBroadcastAnnouncementsResponse.getValue().mData.getFeed()) {
                broadcastMessages.add(new DashboardBroadcastAnnouncementsViewModel(broadcastMessage));
            }

            return broadcastMessages;
        }

        return Collections.emptyList();
    }

    @Override
    public MutableLiveData<FokoLiveData<BroadcastFeedResponse>> getDashboardBroadcastAnnouncementsResponse() {
        return mDashboardBroadcastAnnouncementsResponse;
    }
}
