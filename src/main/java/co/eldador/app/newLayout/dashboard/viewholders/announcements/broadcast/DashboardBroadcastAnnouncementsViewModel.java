/*
 * Turns one BroadcastMessage into ready-to-show values for a dashboard announcement row:
 * department name, relative posted date, re-cased priority, background drawable, expiry text,
 * title, HTML-rendered description, attachment and image ids, a line limit and an unread flag.
 * Most string getters return an empty string when the underlying field is null.
 * getBroadcastExpiresBackground builds on getBroadcastUrgency, and getMaxLines builds on the two
 * isContain checks.
 */
package co.eldador.app.newLayout.dashboard.viewholders.announcements.broadcast;

import android.content.Context;
import android.text.Spanned;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.network.broadcast.model.BroadcastMessage;
import co.eldador.app.utilities.DateUtils;
import co.eldador.app.utilities.HtmlUtil;

import java.util.List;

public class DashboardBroadcastAnnouncementsViewModel implements DashboardBroadcastAnnouncementsViewModelProtocol {
    public BroadcastMessage mBroadcastMessage;

    public DashboardBroadcastAnnouncementsViewModel(BroadcastMessage broadcastMessage) {
        mBroadcastMessage = broadcastMessage;
    }

    @Override
    public BroadcastMessage getBroadcastMessage() {
        return mBroadcastMessage;
    }

    @Override
    public String getBroadcastDepartmentName() {
        // A missing department yields an empty name instead of null.
        if (mBroadcastMessage.getDepartment() == null) {
            return "";
        }
        return mBroadcastMessage.getDepartment().getName();
    }

    @Override
    public String getBroadcastDate() {
        // Both a null and an empty visible date give an empty string; otherwise the date is parsed
        // and turned into relative posted-time text by DateUtils.getTimePosted.
        if (mBroadcastMessage.getVisibleDate() != null && !mBroadcastMessage.getVisibleDate().isEmpty()) {
            String timePosted = DateUtils.getTimePosted(DateUtils.parseDate(mBroadcastMessage.getVisibleDate()));
            return timePosted;
        }
        return "";
    }

    @Override
    public String getBroadcastUrgency() {
        if (mBroadcastMessage.getPriority() == null) {
            return "";
        }
        // Capitalises the first character and lowercases the rest, so a priority of "URGENT"
        // becomes "Urgent".
        return mBroadcastMessage.getPriority().substring(0, 1).toUpperCase() + mBroadcastMessage.getPriority().toLowerCase().substring(1);
    }

    @Override
    public int getBroadcastExpiresBackground() {
        // The case-insensitive comparison matches the re-cased urgency against the enum's toString
        // whatever its casing; any other value, including the empty string for a null priority,
        // gets the normal background.
        if (getBroadcastUrgency().equalsIgnoreCase(FokoTypes.BroadcastPriorityType.BROADCAST_PRIORITY_URGENT.toString())) {
            return R.drawable.ic_broadcast_background_urgent;
        }
        return R.drawable.ic_broadcast_background_normal;
    }

    @Override
    public String getBroadcastExpiresDate(Context context) {
        // Without an archive date or a context the expiry text is empty; otherwise the relative
        // time is inserted into the broadcast_feed_expires format string.
        if (mBroadcastMessage.getArchiveDate() == null || context == null) {
            return "";
        }
        String timeComponent = DateUtils.getTimePosted(DateUtils.parseDate(mBroadcastMessage.getArchiveDate()));
        return context.getResources().getString( R.string.broadcast_feed_expires, timeComponent);
    }

    @Override
    public String getBroadcastTitle() {
        if (mBroadcastMessage.getTitle() == null) {
            return "";
        }
        return mBroadcastMessage.getTitle();
    }

    @Override
    public Spanned getBroadcastDescription() {
        return HtmlUtil.getSpannedText(mBroadcastMessage.getDescription());
    }

    @Override
    public List<String> getBroadcastAttachmentIds() {
        return mBroadcastMessage.getAttachmentIds();
    }

    @Override
    public int getBroadcastAttachmentsCount() {
        return mBroadcastMessage.getAttachmentIds().size();
    }

    @Override
    public boolean isContainAttachments() {
        // True only when the list exists and holds at least one id.
        return mBroadcastMessage.getAttachmentIds() != null && mBroadcastMessage.getAttachmentIds().size() > 0;
    }

    @Override
    public boolean isContainImages() {
        return mBroadcastMessage.getImageIds() != null && mBroadcastMessage.getImageIds().size() > 0;
    }

    @Override
    public List<String> getBroadcastImageIds() {
        return mBroadcastMessage.getImageIds();
    }

    @Override
    public int getMaxLines() {
        // Attachments take precedence over images: with attachments the limit is MAX_LINES_9, with
        // images only it is MAX_LINES_1, and with neither it stays MAX_LINES_11.
        int maxLine = FokoConstants.MAX_LINES_11;
        if (isContainAttachments()) {
            maxLine = FokoConstants.MAX_LINES_9;
        } else  if(isContainImages()) {
            maxLine = FokoConstants.MAX_LINES_1;
        }

        return maxLine;
    }

    @Override
    public boolean showRedBar() {
        // The red bar is shown while the message is still unread.
        return !mBroadcastMessage.getIsRead();
    }
}
