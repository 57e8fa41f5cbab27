/*
 * Command that opens DirectMessageFeedActivity for a channel, optionally with a post id, task name
 * and deep link. It first fetches the channel from the network, converts it to the local dao model
 * and stores it. The activity is started only when the fetch succeeds with a non-null channel; a
 * null result or an error is only logged.
 */
package co.eldador.app.commands.navigation;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import co.eldador.app.FokoApplication;
import co.eldador.app.commands.Command;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.fokoud.NetworkController;
import co.eldador.app.fokoud.models.Channel;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.ui.activities.DirectMessageFeedActivity;

public class LaunchDirectMessageViewCommand implements Command {
    private static final String TAG = "LaunchDirectMessageViewCommand";
    private final Activity mActivity;
    private final String mPostId;
    private final String mChannelId;
    /**
     * mTaskName and mDeepLink are set only by the five-argument constructor; with the
     * three-argument one they stay null and go into the intent as null extras.
     */
    private String mTaskName;
    private String mDeepLink;


    public LaunchDirectMessageViewCommand(Activity activity, String channelID, String postId) {
        mActivity = activity;
        mPostId = postId;
        mChannelId = channelID;
    }

    public LaunchDirectMessageViewCommand(Activity activity, String channelID, String postId, String taskName, String deeplink) {
        mActivity = activity;
        mPostId = postId;
        mChannelId = channelID;
        mTaskName = taskName;
        mDeepLink = deeplink;
    }

    @Override
    public void execute() {
        Intent postIntent = new Intent(mActivity, DirectMessageFeedActivity.class);
        postIntent.putExtra("postId", mPostId);
        postIntent.putExtra("channelId", mChannelId);
        postIntent.putExtra("deeplink", mDeepLink);
        postIntent.putExtra("taskName", mTaskName);

        // With no channel id nothing is launched, and the intent built above is dropped.
        if (mChannelId == null) {
            return;
        }

        // The activity starts inside the success callback, after the channel is stored, so it
        // waits for the request and never starts if the request fails.
        NetworkController.getChannel(mChannelId, new NetworkCompletion<Channel>() {
            @Override
            protected void handleSuccess(Channel result) {

                if(result != null){
                    // Saves the fetched channel through insertOrUpdate before starting the feed
                    // activity.
                    co.eldador.app.dao.Channel dbChannel = FokoudModelConverter.toDAOChannel(result);
                    dbChannel.insertOrUpdate(FokoApplication.getCR());
                    mActivity.startActivity(postIntent);
                } else {
                    Log.e(TAG, "Couldn't find channel with Id : " + mChannelId);
                }
            }

            @Override
            protected void handleError(Throwable error) {
                Log.e(TAG, "Couldn't find channel with Id : " + mChannelId);
            }
        });
    }
}
