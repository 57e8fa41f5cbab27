package co.eldador.app.newLayout.dashboard.viewholders.announcements;

import androidx.lifecycle.MutableLiveData;

import co.eldador.app.FokoLiveData;
import co.eldador.app.network.dashboard.response.DashboardAnnouncementsResponse;

import java.util.List;

interface DashboardAnnouncementsPostsContainerViewModelProtocol {
    List<DashboardAnnouncementsPostViewModel> getPosts();

    MutableLiveData<FokoLiveData<DashboardAnnouncementsResponse>> getDashboardAnnouncementsPostsResponse();
}
