/*
 * Fetches one broadcast message by id and then opens it, either as a detail over the current
 * screen or by restarting MainActivity with the message as an extra. syncData must finish before
 * goDirect or launch, because both read the message it stores. syncData chains network callbacks:
 * first the message, then its attachments, then its images. Each step runs only when there are ids
 * to fetch. The chain posts a completion event after its last step, or an error event from any
 * failing step.
 */
package co.eldador.app.deeplink;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.BroadcastFeedItemClickCommand;
import co.eldador.app.events.deeplink.DeepLinkBroadcastDataSyncErrorEvent;
import co.eldador.app.events.deeplink.DeepLinkDataSyncCompleteEvent;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.File;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.authenticate.response.ServicesErrorResponse;
import co.eldador.app.network.broadcast.BroadcastNetworkController;
import co.eldador.app.network.broadcast.model.BroadcastMessage;
import co.eldador.app.newLayout.MainActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;

public class BroadcastLink extends DeepLink {

    /**
     * Id taken from the link path; it is sent together with the session's current community
     * services id to fetch the message.
     */
    private final String mBroadcastId;

    /**
     * Null until the first fetch succeeds; the attachment and image steps then fill in this same
     * object.
     */
    private BroadcastMessage mBroadcastMessage;
    /**
     * Set by launch just before loadIntent, which uses it both as the Intent context and to start
     * the activity.
     */
    private Activity mActivity;
    /**
     * Holds this same instance; the error events are built with it.
     */
    private final DeepLink mDeepLink;

    public BroadcastLink(String broadcastId) {
        mBroadcastId = broadcastId;
        mDeepLink = this;
    }

    @Override
    public void goDirect(Activity activity) {
        // Opens the detail over the current screen where it has the navigation host (as the
        // broadcast list does); any other screen goes through MainActivity.
        if (activity instanceof FragmentActivity && ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) != null) {
            // The command gets the message that syncData stored, so that call must have completed
            // first.
            Invoker.storeAndExecute(new BroadcastFeedItemClickCommand((FragmentActivity) activity, mBroadcastMessage));
        } else {
            launch(activity);
        }
    }

    @Override
    public void launch(Activity activity) {
        mActivity = activity;
        loadIntent();
    }

    @Override
    public void syncData(final Context context) {
        // The community comes from the session rather than from the link, so the fetch uses
        // whichever community is current when sync runs.
        BroadcastNetworkController.getBroadcastMessage(FokoSession.getInstance().getCurrentCommunity().getServicesId(), mBroadcastId, new NetworkCompletion<BroadcastMessage>() {
            @Override
            public void handleSuccess(BroadcastMessage response) {
                mBroadcastMessage = response;
                // Either list being non-empty enters the attachment step. For example, with 0
                // attachment ids and 2 image ids, attachments are requested for an empty id list
                // and then getImages runs.
                if (response.getAttachmentIds().size() > 0 || response.getImageIds().size() > 0) {
                    getAttachmentAndImages(context);
                } else {
                    dataSyncCompleted();
                }
            }

            @Override
            public void handleError(Throwable error) {
                dataSyncError(error, context);
            }
        });
    }

    private void getAttachmentAndImages(final Context context) {
        BroadcastNetworkController.getBroadcastAttachments(mBroadcastMessage.getAttachmentIds(), new NetworkCompletion<List<Document>>() {
            @Override
            public void handleSuccess(List<Document> response) {
                // The map is keyed by document id, so a duplicate id keeps the later document in
                // the response.
                HashMap<String, Document> attachments = new HashMap<>();
                for (Document document : response) {
                    attachments.put(document.getId(), document);
                }

                mBroadcastMessage.setAttachments(attachments);

                // Image ids are checked again here, so the image request runs only when there are
                // images to fetch.
                if (mBroadcastMessage.getImageIds().size() > 0) {
                    getImages(context);
                } else {
                    dataSyncCompleted();
                }
            }

            @Override
            public void handleError(Throwable error) {
                dataSyncError(error, context);
            }
        });
    }

    private void getImages(final Context context) {
        BroadcastNetworkController.getBroadcastImages(mBroadcastMessage.getImageIds(), new NetworkCompletion<List<File>>() {
            @Override
            public void handleSuccess(List<File> response) {
                // This is the last step of the chain, so completion follows straight after the
                // images are stored.
                mBroadcastMessage.setBroadcastImages(response);
                dataSyncCompleted();
            }

            @Override
            public void handleError(Throwable error) {
                dataSyncError(error, context);
            }
        });
    }

    /**
     * Signals the end of the fetch chain with this link attached, posted sticky or not according
     * to the flag set in DeepLink.create.
     */
    private void dataSyncCompleted() {
        postEventToEventBus(new DeepLinkDataSyncCompleteEvent(this));
    }

    /**
     * Every failure is cast to RetrofitError, so any other Throwable fails the cast. An error
     * event is posted for a 422 whose first error key names INVALID_REQUEST_DATA, and for every
     * other failure as well.
     */
    private void dataSyncError(Throwable error, Context context) {
        RetrofitError retrofitError = (RetrofitError) error;
        // The parsed error body is consulted only in the 422 branch below.
        ServicesErrorResponse servicesErrorResponse = ServicesErrorResponse.buildFromError(retrofitError);
        // A failure that has no HTTP response, such as a network error, goes straight to the event
        // at the end of the method.
        if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 422) {
            Map<?, ?> errors = servicesErrorResponse.getErrors();
            if (errors != null && errors.size() > 0) {
                Iterator<? extends Map.Entry<?, ?>> iterator = errors.entrySet().iterator();
                // Only the first map entry is examined. A key that is not a constant name does
                // not match.
                if (FokoTypes.BroadcastMessageErrorType.INVALID_REQUEST_DATA.name().equals(iterator.next().getKey())) {
                    postEventToEventBus(new DeepLinkBroadcastDataSyncErrorEvent(mDeepLink, new IllegalAccessException(context.getString(R.string.error_broadcast_deep_link))));
                    return;
                }
            }
        }
        postEventToEventBus(new DeepLinkBroadcastDataSyncErrorEvent(mDeepLink, new IllegalAccessException(context.getString(R.string.error_broadcast_deep_link))));
    }

    private void loadIntent() {
        Bundle bundle = new Bundle();
        // The message is stored under the key "BroadcastMessage"; it is null if syncData has not
        // filled it.
        bundle.putParcelable("BroadcastMessage", mBroadcastMessage);
        Intent intent = new Intent(mActivity, MainActivity.class);
        intent.putExtras(bundle);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so MainActivity becomes its
        // new root and Back does not return to the earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mActivity.startActivity(intent);
    }

    @Override
    public String getNotificationId(ContentResolver contentResolver) {
        // Unlike the other link types, no id is built here from mBroadcastId.
        return "";
    }
}
