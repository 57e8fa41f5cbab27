/*
 * Holds the broadcast message shown on the detail screen and the data set that turns it into list
 * items, and sends the read-receipt request. The data set gets a reference back to this controller
 * when it is created. Only the message travels through a Parcel; the data set is rebuilt empty on
 * restore and refilled when showBroadcastMessageDetail is called.
 */
package co.eldador.app.newLayout.broadcast;

import android.os.Parcel;
import android.os.Parcelable;

import co.eldador.app.FokoSession;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.broadcast.BroadcastNetworkController;
import co.eldador.app.network.broadcast.model.BroadcastMessage;

import java.util.Set;

public class BroadcastMessageDetailModelController implements Parcelable {
    /**
     * Package-visible so the fragment can hand this same object to its adapter.
     */
    BroadcastMessageDetailDataSet mBroadcastMessageDetailDataSet;
    public BroadcastMessage mBroadcastMessage;

    BroadcastMessageDetailModelController(BroadcastMessage broadcastMessage) {
        this.mBroadcastMessage = broadcastMessage;
        this.mBroadcastMessageDetailDataSet = new BroadcastMessageDetailDataSet(this);
    }

    // Public API

    /**
     * Calling this method will show the broadcast message detail data.
     */
    public void showBroadcastMessageDetail() {
        mBroadcastMessageDetailDataSet.generateItems("");
    }

    /**
     * Calling this method will update the broadcast message if the broadcast id matches.
     */
    public void updateBroadcastMessageDetail(BroadcastMessage broadcastMessage) {
        // Matching is by broadcast id: with "a" on screen, an update for "b" changes nothing,
        // while a new copy of "a" replaces the message and regenerates the items.
        if (mBroadcastMessage.getBroadcastId().equals(broadcastMessage.getBroadcastId())) {
            mBroadcastMessage = broadcastMessage;
            mBroadcastMessageDetailDataSet.generateItems("");
        }
    }

    /**
     * Calling this method will mark the specified broadcast messages as read.
     */
    public void markBroadcastMessageAsRead(Set<String> broadcastIds) {
        // An empty set makes no network call. The services id comes from the session's current
        // community, and both callbacks are empty, so the outcome is not reported back.
        if (broadcastIds.size() > 0) {
            String servicesId = FokoSession.getInstance().getCurrentCommunity().getServicesId();
            BroadcastNetworkController.markBroadcastAsRead(servicesId, broadcastIds, new NetworkCompletion<Void>() {
                @Override
                public void handleSuccess(Void basicApiResponse) {
                }

                @Override
                public void handleError(Throwable throwable) {
                }
            });
        }
    }

    // Parcelable interface methods

    protected BroadcastMessageDetailModelController(Parcel in) {
        mBroadcastMessage = in.readParcelable(BroadcastMessage.class.getClassLoader());
        // Built fresh rather than read from the parcel, so items must be generated again after a
        // restore.
        mBroadcastMessageDetailDataSet = new BroadcastMessageDetailDataSet(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mBroadcastMessage, flags);
    }

    /**
     * Android uses this creator to rebuild the controller from the fragment's saved state.
     */
    public static final Parcelable.Creator<BroadcastMessageDetailModelController> CREATOR = new Parcelable.Creator<BroadcastMessageDetailModelController>() {
        @Override
        public BroadcastMessageDetailModelController createFromParcel(Parcel in) {
            return new BroadcastMessageDetailModelController(in);
        }

        @Override
        public BroadcastMessageDetailModelController[] newArray(int size) {
            return new BroadcastMessageDetailModelController[size];
        }
    };
}
