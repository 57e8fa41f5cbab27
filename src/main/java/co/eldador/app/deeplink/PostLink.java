/*
 * Represents a deep link to a single post inside a channel, optionally tied to a task post, and
 * turns it into screen navigation. syncData fetches the post first; for a post that belongs to a
 * project, it also syncs that project and may fetch the project's own post. Every path ends by
 * posting one completion or error event to the event bus. Navigation then reads the post back from
 * the local content store. goDirect starts screens straight away, while loadIntent builds a back
 * stack. Whether the post is a task, a direct message, a project post or a plain post picks which
 * screens are stacked.
 */
package co.eldador.app.deeplink;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

import co.eldador.app.FokoConstants;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchPostDetailViewCommand;
import co.eldador.app.commands.navigation.LaunchProjectViewCommand;
import co.eldador.app.dao.Channel;
import co.eldador.app.dao.Notifier;
import co.eldador.app.dao.Post;
import co.eldador.app.dao.Project;
import co.eldador.app.events.deeplink.DeepLinkDataSyncCompleteEvent;
import co.eldador.app.events.deeplink.DeepLinkDataSyncErrorEvent;
import co.eldador.app.tasks.ProjectSyncTask;
import co.eldador.app.ui.activities.PostDetailActivity;
import co.eldador.app.ui.activities.ProjectActivity;
import co.eldador.app.utilities.Logger;

import retrofit.RetrofitError;

public class PostLink extends ChannelLink {

    private static final String TAG = "PostDeepLink";
    private static final int HTTP_STATUS_CODE_FORBIDDEN = 403;
    /**
     * Set by every constructor, so it is always present. Every lookup goes through getPostId.
     */
    private final String mPostId;

    /**
     * Filled by syncData and reloaded by loadIntent. It is reset to null when a sync fails.
     */
    private Post mPost = null;
    /**
     * Always this link. The anonymous notifiers pass it into the events they post.
     */
    private DeepLink mDeepLink = null;
    /**
     * Only the four-argument constructor sets this; otherwise it stays null and showPostDetails is
     * false.
     */
    private String mTaskPostId;

    PostLink(String communityId, String channelId, String postId) {
        super(communityId, channelId);
        mPostId = postId;
        mDeepLink = this;
    }

    PostLink(String communityId, String channelId, String postId, String taskPostId) {
        super(communityId, channelId);
        mPostId = postId;
        mTaskPostId = taskPostId;
        mDeepLink = this;
    }

    @Override
    public void goDirect(Activity fromActivity) {
        Logger.i("PostLink.go");
        // Reads only the local store; if the post was never synced, post is null and the
        // non-project branch is taken.
        Post post = Post.getPostWithId(getPostId(), fromActivity.getContentResolver());
        if (post == null || post.getProjectId() == null) {// Non project post
            if (post != null && post.isDMPost()) {// direct messages from private channel
                // Direct-message posts get a full back stack built by loadIntent, so the DM branch
                // there decides the screens.
                TaskStackBuilder stackBuilder = createTaskStackBuilder(fromActivity);
                loadIntent(stackBuilder, fromActivity);
                stackBuilder.startActivities();
            } else
                fromActivity.startActivityForResult(getIntent(fromActivity), FokoConstants.REQUEST_CODE_POST_DETAIL);
        } else {// from Project
            Project project = Project.getProjectWithId(post.getProjectId(), fromActivity.getContentResolver());
            // The project opens in view mode only when showPostDetails holds, and that same check
            // decides whether the task post detail is pushed on top.
            Invoker.storeAndExecute(new LaunchProjectViewCommand(fromActivity, post.getProjectId(), showPostDetails(project)));
            if(showPostDetails(project)) {
                Invoker.storeAndExecute(new LaunchPostDetailViewCommand(fromActivity, mTaskPostId, true));
            }
        }

    }

    @Override
    public void launch(Activity fromActivity) {
        super.launch(fromActivity);
    }


    @Override
    protected void loadIntent(TaskStackBuilder stackBuilder, Activity fromActivity) {
        // Reloads the post here, so the stack reflects the local store at launch time rather than
        // the value left by syncData.
        mPost = Post.getPostWithId(getPostId(), fromActivity.getContentResolver());
        // The task check comes first, so a task post that is also a DM or project post gets only
        // the detail screen, with comments open and the feed scrolled.
        if(mPost != null && mPost.getTaskId()!=null){
            //LAUNCH Task
            Intent taskPostIntent = new Intent(fromActivity, PostDetailActivity.class);
            taskPostIntent.putExtra("postId", mPostId);
            taskPostIntent.putExtra("openComments", true);
            taskPostIntent.putExtra("shouldScrollFeed", true);
            stackBuilder.addNextIntent(taskPostIntent);
        }
        else if (mPost != null && mPost.isDMPost()) {// direct messages from private channel
            // Direct messages stack only the channel feed, with no detail screen on top.
            loadFeedIntent(stackBuilder, fromActivity, mPost.getPostChannelId());
        } else if (mPost != null && mPost.getProjectId() != null) {// from Project
            // Example: for a project post with task post id t1, where the project has no
            // needs-changes task for t1, the stack is feed, then the project in view mode, then
            // the detail for t1.
            loadFeedIntent(stackBuilder, fromActivity, mPost.getPostChannelId());
            Project project = Project.getProjectWithId(mPost.getProjectId(), fromActivity.getContentResolver());
            Intent projectIntent = new Intent(fromActivity, ProjectActivity.class);
            projectIntent.putExtra("projectId", mPost.getProjectId());
            projectIntent.putExtra("projectIsViewMode", showPostDetails(project));
            String taskId = LaunchProjectViewCommand.getTaskIdFromProject(project);
            // The task id comes from the stored project, and the extra is omitted when there is
            // none.
            if(taskId != null)
                projectIntent.putExtra("taskId", taskId);
            stackBuilder.addNextIntent(projectIntent);

            if(showPostDetails(project)) {
                Intent postIntent = new Intent(fromActivity, PostDetailActivity.class);
                postIntent.putExtra("postId", mTaskPostId);
                postIntent.putExtra("openComments", true);
                stackBuilder.addNextIntent(postIntent);
            }
        } else if (mPost != null) {// Non project post
            loadFeedIntent(stackBuilder, fromActivity, mPost.getPostChannelId());
            Intent intent = getIntent(fromActivity);
            if (intent != null) stackBuilder.addNextIntent(intent);
        } else
            super.loadIntent(stackBuilder, fromActivity);
    }

    /**
     * True only when a task post id was given and the project has no needs-changes task for it.
     * A project that is not stored locally gives false.
     */
    private boolean showPostDetails(Project project) {
        return mTaskPostId != null && project != null && !project.hasNeedChangesTaskWithPostId(mTaskPostId);
    }

    /**
     * Builds the detail screen for this link's post id, with comments opened; this path never
     * returns null.
     */
    protected Intent getIntent(Activity fromActivity) {
        Intent postIntent = new Intent(fromActivity, PostDetailActivity.class);
        postIntent.putExtra("openComments", true);
        postIntent.putExtra("postId", getPostId());
        return postIntent;
    }

    @Override
    public String getNotificationId(ContentResolver contentResolver) {
        // A channel missing locally is synced once and read again. If it is still missing, the
        // post-based id is used.
        Channel channel = Channel.getChannelWithId(getChannelId(), contentResolver);
        if (channel == null) {
            Channel.syncChannel(getChannelId(), contentResolver);
            channel = Channel.getChannelWithId(getChannelId(), contentResolver);
        }
        // Notifications for a DM channel share one id per channel, for example "channel:c1", while
        // other posts get "post:p1".
        if (channel != null && channel.isDMChannel())
            return "channel:" + getChannelId();
        else
            return "post:" + getPostId();
    }

    public String getPostId() {
        return mPostId;
    }

    public String getTaskPostId() {
        return mTaskPostId;
    }

    @Override
    public void syncData(final Context context) {
        Notifier notifier = new Notifier() {
            @Override
            public void notifySuccess(Object data) {
                // Keeps the fetched post so syncProjectPost and later navigation can use it.
                mPost = (Post) data;

                // If the channel check fails, this path posts no event itself.
                if (!isValidChannel(mPost.getPostChannelId(), context)) return;

                syncProjectPost(context);
            }

            @Override
            public void notifyError(Object data) {
                mPost = null;
                Exception e = (Exception) data;
                if (e instanceof RetrofitError) {
                    RetrofitError re = (RetrofitError) e;
                    if(re.getResponse() != null) {
                        // Only a 403 response is rewritten, into an IllegalAccessException
                        // carrying the localized private-channel message. Other failures pass
                        // through unchanged.
                        switch (re.getResponse().getStatus()) {
                            case HTTP_STATUS_CODE_FORBIDDEN:
                                e = new IllegalAccessException(context.getString(R.string.channel_private_only_invited_can_view));
                                break;
                        }
                    }
                }
                postEventToEventBus(new DeepLinkDataSyncErrorEvent(mDeepLink, e));
            }
        };
        (new Post.SinglePostSyncTask(getPostId(), notifier, context)).go();
    }

    /**
     * Runs on whatever thread the single-post sync reports success on, because the project sync
     * below runs inline.
     */
    private void syncProjectPost(Context context) {
        boolean posted = false;

        if (mPost.getProjectId() != null) {
            ProjectSyncTask syncTask = new ProjectSyncTask(context, mPost.getProjectId());
            try {
                syncTask.run();
            } catch (Exception e) {
                // A failed project sync is logged and ignored, and the code goes on with whatever
                // project data is stored.
                Logger.e(TAG, e);
            }
            Project project = Project.getProjectWithId(mPost.getProjectId(),
                    context.getContentResolver());
            // When the project's own post differs from this one, that post is fetched too, and its
            // notifier reports completion or error instead of this method.
            if (project != null && !mPost.getId().equals(project.getPostId())) {
                Notifier notifier = new Notifier() {
                    @Override
                    public void notifySuccess(Object data) {
                        postEventToEventBus(new DeepLinkDataSyncCompleteEvent(mDeepLink));
                    }

                    @Override
                    public void notifyError(Object data) {
                        mPost = null;
                        Exception exception = (Exception) data;
                        postEventToEventBus(new DeepLinkDataSyncErrorEvent(mDeepLink, exception));
                    }
                };
                // Marks that the nested notifier will post the event, so only one completion event
                // goes out.
                posted = true;
                (new Post.SinglePostSyncTask(project.getPostId(), notifier, context)).go();
            }
        }

        if (!posted)
            postEventToEventBus(new DeepLinkDataSyncCompleteEvent(mDeepLink));
    }

    @Override
    protected boolean requiresSync() {
        return true;
    }
}
