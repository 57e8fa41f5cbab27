/*
 * Carries one feed response, exposed through getters only: a checkpoint date, regular and pinned
 * posts, projects and an unread count. Any field left unfilled stays null, including the boxed
 * unread count.
 */
package co.eldador.app.fokoud.models;

import java.util.Date;
import java.util.List;

public class FeedPostsResponse {
    Date checkpoint;
    List<Post> feedPosts;
    List<Post> pinnedPosts;
    List<Project> projects;
    Integer unreadPostCount;

    public Date getCheckpoint() {
        return checkpoint;
    }

    public List<Post> getFeedPosts() {
        return feedPosts;
    }

    public List<Post> getPinnedPosts() {
        return pinnedPosts;
    }

    public List<Project> getProjects() {
        return projects;
    }

    public Integer getUnreadPostCount() {
        return this.unreadPostCount;
    }
}
