/*
 * Carries the Post that was clicked in the dashboard announcements area to whatever handles this
 * event.
 */
package co.eldador.app.newLayout.dashboard.event;

import co.eldador.app.dao.Post;

public class DashboardAnnouncementsPostDidClickEvent {

    private final Post mPost;

    public DashboardAnnouncementsPostDidClickEvent(Post post) {
        this.mPost = post;
    }

    public Post getPost() {
        return mPost;
    }

}
