/*
 * Parses a link string into one of the DeepLink subtypes and drives the shared open flow.
 * syncAndLaunch checks requiresSync. When sync is required, it hands the link to
 * DeepLinkDataSyncTask on an AsyncExecutor; otherwise it opens the link at once through
 * goDirectOrLaunch. Subtypes report sync results through postEventToEventBus, which posts to the
 * default EventBus as sticky or normal events according to the flag chosen at creation.
 */
package co.eldador.app.deeplink;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import co.eldador.app.FokoSession;
import co.eldador.app.events.deeplink.DeepLinkDataSyncCompleteEvent;
import co.eldador.app.tasks.DeepLinkDataSyncTask;
import co.eldador.app.ui.activities.FokoActionBarActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class DeepLink {
	
	public static DeepLink create(String deepLink) {
        return create(deepLink, false);
    }
	
	/**
	 * Returns null for a null string or for any path that parseUri rejects; the sticky flag is set
	 * only on a successfully parsed link.
	 */
	public static DeepLink create(String deepLink, boolean postStickyEventsOnEventBus) {
		DeepLink ret = null;
		if (deepLink != null) {
			ret = parseUri(deepLink);
            if (ret != null) {
                ret.setPostStickyEventsOnEventBus(postStickyEventsOnEventBus);
            }
		}
		return ret;
	}

	protected void postEventToEventBus(Object event) {
        EventBus eventBus = EventBus.getDefault();
        // Sticky events stay on the bus after posting, so a subscriber that registers later still
        // receives the sync result.
        if (shouldPostEventsAsSticky()) {
            eventBus.postSticky(event);
        } else {
            eventBus.post(event);
        }
    }

    /**
     * Defaults to false; only create sets it.
     */
    private boolean mPostStickyEvents;
    private void setPostStickyEventsOnEventBus(boolean isSticky) {
        mPostStickyEvents = isSticky;
    }

    private boolean shouldPostEventsAsSticky() {
        return mPostStickyEvents;
    }

	public abstract void goDirect(Activity activity);
	
	public abstract void launch(Activity activity);
	
	public abstract String getNotificationId(ContentResolver contentResolver);
	
	public String getNotificationTitle(ContentResolver contentResolver) {
		return "";
	}
	
	private static final String TAG = "DeepLink";

	private static DeepLink parseUri(String deepLink) {
		/* deep links must contain a scheme ("://"); supported paths include:
		 *
		 *  	communities/<community>
		 *  	communities/<community>/channels/<channel>
		 *  	communities/<community>/channels/<channel>/posts/<post>
		 *  	teams/<team>/channels/<channel>/posts/<post>/items/<item>
		 *  	teams/<team>/channels/<channel>/posts/<post>/subItems/<subItem>
		 *  	teams/<team>/channels/<channel>/posts/<post>/comments/<comment>
		 *  	communities/<community>/users/<user>
		 *  	communities/<community>/folders/<folder>
		 */
		int baseStart = deepLink.indexOf("://");
		if(baseStart < 0) {
			return null;
		}
		
		String path = deepLink.substring(baseStart + 3);
		if(null == path){
			return null;
		}
		String[] paths = path.split("/");
		if(null == paths ||  0 == paths.length) {
			return null;
		}

        if(paths.length < 2) {
            return null;
        }
        if (paths[1].equals("launch")) {
            List<String> pathList = new ArrayList<String>();
            Collections.addAll(pathList,paths);
            pathList.remove(0);
            pathList.remove(0);
            String[] pathArray = new String[pathList.size()];
            paths = pathList.toArray(pathArray);
            if (paths.length < 2) {
                return null;
            }
        }
        List<String> listPaths = Arrays.asList(paths);
        // Broadcasts are recognised by the third segment alone, whatever the first two are. For
        // example, ["communities","c1","broadcasts","b9"] gives BroadcastLink("b9"), and fewer
        // than four segments gives null.
        if (paths.length > 2 && paths[2].equals("broadcasts")) {
            if (paths.length < 4) {
                return null;
            }
            return new BroadcastLink(paths[3]);
        } else if(paths[0].equals("projects")) {
            String projectId = paths[1];
            String taskPrefix = "tasks";
            int taskIndex = listPaths.indexOf(taskPrefix);

            if (taskIndex != -1) {
                if ((taskIndex + 1) < listPaths.size()) {
                    String taskId = paths[taskIndex + 1];
                    return new ProjectLink(projectId, taskId);
                }
                return new ProjectLink(projectId, true);
            }
            return new ProjectLink(projectId);

        } else if(paths[0].equals("posts")){
			// Community and channel come from the session rather than from the link, so a
			// "posts/<id>" link opens within whatever is current.
			return new PostLink(
					FokoSession.getInstance().getCurrentCommunityId(),
					FokoSession.getInstance().getCurrentChannelId(),
					paths[1]);
		} else if(paths[1].equals("documents")){
            if (paths.length < 3) {
                return null;
            }
            return new DocumentLink(paths[2]);
        } else if(!(paths[0].equals("communities") || paths[0].equals("teams"))){
            return null;
        }

        String communityId = paths[1];
        if(null == communityId || 0 == communityId.length()){
            return null;
        }
        // Three segments, or four or more with an unrecognised third segment, fall through to
        // null.
        if(paths.length == 2){
            return new CommunityLink(communityId);
        } else if(paths.length >=4 ){
            String channelId;
            String postId;
            if(paths[2].equals("channels")) {
                channelId = paths[3];
                if(null == channelId || 0 == channelId.length()) {
                    return null;
                }
                // Four or five segments give a channel link, so "channels/h2/posts" without a post
                // id still opens the channel.
                if(paths.length < 6) {
                    return new ChannelLink(
                            communityId,
                            channelId);
                } else if(paths[4].equals("posts")){
                    postId = paths[5];
                    if(null == postId || 0 == postId.length()){
                        return null;
                    }

                    String subItemsPrefix = "subItems";
                    // The first segment equal to "subItems" is used, and it is checked before
                    // "items" and "comments". The id after it becomes the fourth PostLink
                    // argument.
                    int subItemIndex = listPaths.indexOf(subItemsPrefix);
                    if (subItemIndex != -1) {
                        // A keyword in the last segment has no id after it, so the whole link is
                        // rejected rather than falling back to the post.
                        if (subItemIndex + 1 >= paths.length) {
                            return null;
                        }
                        String subItemId = paths[subItemIndex + 1];
                        return new PostLink(
                                communityId,
                                channelId,
                                postId,
                                subItemId);
                    }

                    String itemPrefix = "items";
                    int itemIndex = listPaths.indexOf(itemPrefix);
                    if (itemIndex != -1) {
                        if (itemIndex + 1 >= paths.length) {
                            return null;
                        }
                        String itemId = paths[itemIndex + 1];
                        return new PostLink(
                                communityId,
                                channelId,
                                postId,
                                itemId);
                    }

                    String commentsPrefix = "comments";
                    int commentsIndex = listPaths.indexOf(commentsPrefix);
                    if (commentsIndex != -1) {
                        if (commentsIndex + 1 >= paths.length) {
                            return null;
                        }
                        String commentId = paths[commentsIndex + 1];
                        return new CommentLink(
                                communityId,
                                channelId,
                                postId,
                                commentId);
                    }

                    return new PostLink(
                            communityId,
                            channelId,
                            postId);
                }
            } else if(paths[2].equals("users")){
                String userId = paths[3];
                if(null == userId || 0 == userId.length()) {
                    return null;
                }
                return new MemberLink(
                        communityId,
                        userId);
            } else if(paths[2].equals("folders")){
                String folderId = paths[3];
                if(null == folderId || 0 == folderId.length()){
                    return null;
                }
                return new FolderLink(communityId, folderId);
            }
        }
		return null;		
	}

    public static String getHash(Uri data) {
        // For example, a path of /a/b/c yields "c", and a path with no segments yields null.
        if (data.getPathSegments().size() >= 1) {
            return data.getPathSegments().get(data.getPathSegments().size() - 1);
        }
        return null;
    }


    protected boolean requiresSync() {
		return false;
	}

    public void syncData(Context context) {
        postEventToEventBus(new DeepLinkDataSyncCompleteEvent(this));
    }

    public void syncAndLaunch(FokoActionBarActivity activity, boolean goDirect) {
        // Sync runs on the executor's background thread, and an exception from it is posted as a
        // DeepLinkDataSyncExceptionEvent. This method itself does not open the link in that
        // branch.
        if (requiresSync()) {
            AsyncExecutor.builder()
                    .failureEventType(DeepLinkDataSyncTask.DeepLinkDataSyncExceptionEvent.class)
                    .build()
                    .execute(new DeepLinkDataSyncTask(activity, this));
        } else {
            goDirectOrLaunch(activity, goDirect);
        }
    }

    public void goDirectOrLaunch(FokoActionBarActivity activity) {
        goDirectOrLaunch(activity, false);
    }

    public void goDirectOrLaunch(FokoActionBarActivity activity, boolean goDirect) {
        // Channel links always take goDirect, even when goDirect is false.
        if (goDirect || this instanceof ChannelLink) {
            goDirect(activity);
        } else {
            launch(activity);
        }
    }

    public static void syncAndLaunch(FokoActionBarActivity activity, String urlString) {
        syncAndLaunch(activity, urlString, false);
    }

    public static void syncAndLaunch(FokoActionBarActivity activity, String urlString, boolean goDirect) {
        // Links created this way post non-sticky events.
        DeepLink deepLink = DeepLink.create(urlString);
        if (deepLink != null) {
            deepLink.syncAndLaunch(activity, goDirect);
        }
    }

}
