/*
 * Applies post changes pushed over the websocket to the local post store and announces them on the
 * EventBus. Each message is parsed on a new single-thread executor, and its action string picks
 * one of five branches by matching Action text. Each branch syncs or deletes the stored post
 * before posting the matching event. Some branches go back to the REST API when the payload alone
 * is not used: a missing channel, a stored task parent post, or a poll.
 */
package co.eldador.app.fokoud.websocket;

import android.content.Context;

import co.eldador.app.BadgeData;
import co.eldador.app.FokoApplication;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.events.post.PostCreatedEvent;
import co.eldador.app.events.post.PostDeletedEvent;
import co.eldador.app.events.post.PostPinnedEvent;
import co.eldador.app.events.post.PostUnpinnedEvent;
import co.eldador.app.events.post.PostUpdatedEvent;
import co.eldador.app.fokoud.ChannelService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Post;
import co.eldador.app.tasks.ProjectSyncTask;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PostWSEvent {

    public Post data;
    public String action;

    public PostWSEvent(Post e) {
        this.data = e;
    }

    public static void handleMessage(Gson g, String m, Context context) {
        // A fresh executor per message runs the work off the caller's thread; the shutdown below
        // lets the queued task finish and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new co.eldador.app.tasks.Task(null, context) {
            @Override
            public Object go() {
                PostWSEvent message = g.fromJson(m, PostWSEvent.class);
                co.eldador.app.dao.Post dbPost;
                Post post = message.data;

                if (Action.CREATE.equalsName(message.action)) {
                    // Every post received over the websocket is treated as a feed post
                    post.setIsFeedPost(true);

                    dbPost = co.eldador.app.dao.Post.syncPosts(context, post);

                    // For posts the user does not own, the channel must exist locally, so a
                    // missing one is fetched synchronously from the channel service and stored
                    // before badges are refreshed.
                    if (!dbPost.isOwner()) {
                        if (co.eldador.app.dao.Channel.getChannelWithId(dbPost.getPostChannelId(), FokoApplication.getCR()) == null) {
                            co.eldador.app.dao.Channel daoChannel = FokoudModelConverter.toDAOChannel(RestAPIFactory.create(ChannelService.class).get(dbPost.getPostChannelId()));

                            daoChannel.insertOrUpdate(FokoApplication.getCR());
                        }

                        BadgeData.requestBadgeData(true, true, false);
                    }

                    // When the reply's parent is a stored task post, the parent is refetched in
                    // full and resynced, and its update event goes out before the create event for
                    // the reply.
                    if (post.getParentPostId() != null) {
                        co.eldador.app.dao.Post dbParentPost = co.eldador.app.dao.Post.getPostWithId(post.getParentPostId(),
                                FokoApplication.getCR());

                        if (dbParentPost != null && dbParentPost.isTaskPost()) {
                            Post inflatedParentPost = co.eldador.app.dao.Post.rest.get(dbParentPost.getId());
                            dbParentPost = co.eldador.app.dao.Post.syncPosts(context, inflatedParentPost);
                            EventBus.getDefault().post(new PostUpdatedEvent(dbParentPost));
                        }

                    }

                    EventBus.getDefault().post(new PostCreatedEvent(dbPost));
                } else if (Action.UPDATE.equalsName(message.action)) {
                    // A poll in the payload triggers a full refetch by id, and the fetched post,
                    // not the payload, is what gets synced.
                    if (post.getPoll() != null) {
                        Post inflatedPost = co.eldador.app.dao.Post.rest.get(post.getId());
                        dbPost = co.eldador.app.dao.Post.syncPosts(context, inflatedPost);
                    } else {
                        dbPost = co.eldador.app.dao.Post.syncPosts(context, post);
                    }

                    if (post.getProject() != null) {
                        ProjectSyncTask.syncProject(context, post.getProject());
                    }

                    EventBus.getDefault().post(new PostUpdatedEvent(dbPost));

                } else if (Action.DELETE.equalsName(message.action)) {

                    // The delete event is posted even when no local row was found, in which case
                    // it carries null.
                    dbPost = co.eldador.app.dao.Post.getPostWithId(post.getId(), context.getContentResolver());

                    if (dbPost != null) {
                        dbPost.localDelete(context.getContentResolver());
                    }

                    EventBus.getDefault().post(new PostDeletedEvent(dbPost));

                } else if (Action.PIN.equalsName(message.action)) {
                    post.setPinned(true);
                    dbPost = co.eldador.app.dao.Post.syncPosts(context, post);

                    if (post.getProject() != null) {
                        ProjectSyncTask.syncProject(context, post.getProject());
                    }

                    EventBus.getDefault().post(new PostPinnedEvent(dbPost));

                } else if (Action.UNPIN.equalsName(message.action)) {
                    // Unpin removes the local row just as delete does and posts a delete event,
                    // then syncs the project if there is one and posts an unpin event with the
                    // same, possibly null, post.
                    dbPost = co.eldador.app.dao.Post.getPostWithId(post.getId(), context.getContentResolver());

                    if (dbPost != null) {
                        dbPost.localDelete(context.getContentResolver());
                    }

                    EventBus.getDefault().post(new PostDeletedEvent(dbPost));


                    if (post.getProject() != null) {
                        ProjectSyncTask.syncProject(context, post.getProject());
                    }

                    EventBus.getDefault().post(new PostUnpinnedEvent(dbPost));
                }

                return null;
            }
        });
        executor.shutdown();
    }

    /**
     * Wire names of the post actions. equalsName compares case-sensitively and returns false for
     * null, so a message without a known action runs none of the branches.
     */
    public enum Action {
        CREATE("create"),
        UPDATE("update"),
        DELETE("delete"),
        PIN("pin"),
        UNPIN("unpin");

        private final String mText;

        Action(String text) {
            mText = text;
        }

        @Override
        public String toString() {
            return mText;
        }

        public boolean equalsName(String otherName) {
            return otherName != null && mText.equals(otherName);
        }
    }

}
