package co.eldador.app.newLayout.dashboard.viewholders.announcements;

import androidx.lifecycle.MutableLiveData;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoLiveData;
import co.eldador.app.fokoud.models.Post;
import co.eldador.app.network.dashboard.response.DashboardAnnouncementsResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DashboardAnnouncementsPostsContainerViewModel implements DashboardAnnouncementsPostsContainerViewModelProtocol {

    private final MutableLiveData<FokoLiveData<DashboardAnnouncementsResponse>> mDashboardAnnouncementsPostsResponse;

    public DashboardAnnouncementsPostsContainerViewModel(MutableLiveData<FokoLiveData<DashboardAnnouncementsResponse>> mDashboardAnnouncementsPostsResponse) {
        this.mDashboardAnnouncementsPostsResponse = mDashboardAnnouncementsPostsResponse;
    }

    @Override
    public List<DashboardAnnouncementsPostViewModel> getPosts() {
        if (mDashboardAnnouncementsPostsResponse != null
                && mDashboardAnnouncementsPostsResponse.getValue() != null
                && mDashboardAnnouncementsPostsResponse.getValue().mData != null
                && mDashboardAnnouncementsPostsResponse.getValue().mData.getAnnouncements() != null) {

            List<DashboardAnnouncementsPostViewModel> models = new ArrayList<>();

            // sort unseen first
            Collections.sort(mDashboardAnnouncementsPostsResponse.getValue().mData.getAnnouncements(), (postA, postB) -> {
                if (postA.isViewed() != postB.isViewed()) {
                    return postB.isViewed() ? -1 : 1;
                }
                return 0;
            });

            for (Post post : mDashboardAnnouncementsPostsResponse.getValue().mData.getAnnouncements()) {
                models.add(new DashboardAnnouncementsPostViewModel(
                        co.eldador.app.dao.Post.getPostWithId(post.getId(), FokoApplication.getCR())));
            }

            return models;
        }

        return Collections.emptyList();
    }

    @Override
    public MutableLiveData<FokoLiveData<DashboardAnnouncementsResponse>> getDashboardAnnouncementsPostsResponse() {
        return mDashboardAnnouncementsPostsResponse;
    }
}
