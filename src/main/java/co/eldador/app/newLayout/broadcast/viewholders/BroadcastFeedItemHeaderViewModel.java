/*
 * Turns a BroadcastMessage into the header's display strings and urgency background. Wherever the
 * source field is missing it returns an empty string instead of null.
 */
package co.eldador.app.newLayout.broadcast.viewholders;

import android.content.Context;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.network.broadcast.model.BroadcastMessage;
import co.eldador.app.utilities.DateUtils;

public class BroadcastFeedItemHeaderViewModel extends BroadcastCardViewModel
        implements BroadcastFeedItemHeaderViewModelProtocol {

    public BroadcastFeedItemHeaderViewModel(BroadcastMessage broadcastMessage, FokoTypes.ViewSource postSource) {
        super(broadcastMessage, postSource);
    }

    @Override
    public String getBroadcastDepartmentName() {
        return (mBroadcastMessage.getDepartment() == null) ? "" : mBroadcastMessage.getDepartment().getName();
    }

    @Override
    public String getBroadcastDate() {
        // A null or empty visible date shows nothing; otherwise DateUtils parses it and formats it
        // as a posting time.
        if (mBroadcastMessage.getVisibleDate() != null && !mBroadcastMessage.getVisibleDate().isEmpty()) {
            return DateUtils.getTimePosted(DateUtils.parseDate(mBroadcastMessage.getVisibleDate()));
        }
        return "";
    }

    @Override
    public String getBroadcastUrgency() {
        if (mBroadcastMessage.getPriority() == null) {
            return "";
        }
        // Only the first letter is capitalised: a priority of URGENT or urgent becomes Urgent.
        return mBroadcastMessage.getPriority().substring(0, 1).toUpperCase()+mBroadcastMessage.getPriority().toLowerCase().substring(1);
    }

    @Override
    public int getBroadcastExpiresBackground() {
        // The comparison ignores case, so the capitalised urgency still matches the enum's text;
        // any other value gets the normal background.
        return getBroadcastUrgency().equalsIgnoreCase(FokoTypes.BroadcastPriorityType.BROADCAST_PRIORITY_URGENT.toString()) ?
                R.drawable.ic_broadcast_background_urgent : R.drawable.ic_broadcast_background_normal;
    }

    @Override
    public String getBroadcastExpiresDate(Context context) {
        // Needs both an archive date and a context; the formatted time goes into the
        // broadcast_feed_expires resource.
        return (mBroadcastMessage.getArchiveDate() != null && context != null) ?
                context.getResources().getString(R.string.broadcast_feed_expires,
                                                 DateUtils.getTimePosted(DateUtils.parseDate(mBroadcastMessage.getArchiveDate()))) : "";
    }

    @Override
    public String getBroadcastTitle() {
        return (mBroadcastMessage.getTitle() == null) ? "" : mBroadcastMessage.getTitle();
    }
}
