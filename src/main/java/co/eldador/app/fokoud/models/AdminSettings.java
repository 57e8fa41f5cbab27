/*
 * Holds a community's permission toggles and limits behind read-only accessors; there are no
 * setters. Values therefore come from the field initializers or from a deserializer. Any that
 * leaves a key absent after running the no-argument constructor keeps the defaults. Most toggles
 * default to true; mandatory, globalTaskCreation, geofenceEnforced, passwordAgeEnabled and
 * announcementsEnabled default to false. getBroadcastChannelName is the only accessor that
 * computes anything: it falls back to a string resource.
 */
package co.eldador.app.fokoud.models;

import android.content.Context;

import co.eldador.app.R;

public class AdminSettings {
    private boolean bulkDownload = true;
    private boolean channelRenaming = true;
    private boolean dmChannelRenaming = true;
    private boolean commenting = true;
    private boolean hashtagCreation = true;
    private boolean invitation = true;
    private boolean liking = true;
    private boolean memberList = true;
    private boolean postCreation = true;
    private boolean privateChannelCreation = true;
    private boolean publicChannelCreation = true;
    private boolean resharing = true;
    private boolean searchBulkDownload = true;
    private boolean searchSharing = true;
    private boolean sharing = true;
    private boolean taskCreation = true;
    private boolean mandatory = false;
    /**
     * 52428800 equals 50 × 1024 × 1024.
     */
    private long maxFileSize = 52428800; // bytes 50MB
    private boolean passwordReset = true;
    private boolean directMessage = true;
    private boolean profileUpdate = true;
    private boolean defaultPublicTask = true;
    private boolean sendDigest = true;
    private boolean sendNewsletter = true;
    private int digestDay = 7;
    private int newsletterDay = 3;
    private boolean emailNotification = true;
    private boolean pushNotification = true;
    private boolean dailyDigestEmail = true;
    private boolean weeklyNewsletterEmail = true;
    private boolean placeCreation = true;
    private boolean defaultTaskRequireApproval = true;
    private boolean shareMyDocs = true;
    private boolean taskInChannel = true;
    private boolean globalTaskCreation = false;
    private boolean geofenceEnforced = false;
    private int geofenceRadius = 500;
    private int maxPasswordAgeDays = 0;
    private boolean passwordAgeEnabled = false;
    /**
     * An empty value means getBroadcastChannelName returns the localized default instead of this
     * field.
     */
    private String broadcastName = "";
    private boolean announcementsEnabled = false;

    public boolean canBulkDownload() {
        return bulkDownload;
    }

    public boolean canChannelRename() {
        return channelRenaming;
    }

    public boolean canComment() {
        return commenting;
    }

    public boolean HashtagCreate() {
        return hashtagCreation;
    }

    public boolean canInvite() {
        return invitation;
    }

    public boolean canLike() {
        return liking;
    }

    public boolean canSeeMemberList() {
        return memberList;
    }

    public boolean canCreatePost() {
        return postCreation;
    }

    public boolean canPrivateChannelCreate() {
        return privateChannelCreation;
    }

    public boolean canPublicChannelCreate() {
        return publicChannelCreation;
    }

    public boolean canReshare() {
        return resharing;
    }

    public boolean canSearchBulkDownload() {
        return searchBulkDownload;
    }

    public boolean canSearchShare() {
        return searchSharing;
    }

    public boolean canShare() {
        return sharing;
    }

    public boolean canCreateTask() {
        return taskCreation;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    /**
     * The value is in bytes, as the field's initializer notes.
     */
    public long getMaxFileSize() {
        return maxFileSize;
    }

    public boolean canResetPassword() {
        return passwordReset;
    }

    public boolean directMessageAllowed() { return directMessage; }

    public boolean canUpdateProfile() {
        return profileUpdate;
    }

    public boolean isTaskPublicByDefault() {
        return defaultPublicTask;
    }

    public boolean canChangeSendDigest() {
        return sendDigest;
    }

    public boolean canChangeSendNewsLetter() {
        return sendNewsletter;
    }

    public int getDigestDay() {
        return digestDay;
    }

    public int getNewsletterDay() {
        return newsletterDay;
    }

    public boolean getEmailNotification() {
        return emailNotification;
    }

    public boolean getPushNotification() {
        return pushNotification;
    }

    public boolean getDailyDigestEmail() {
        return dailyDigestEmail;
    }

    public boolean getWeeklyNewsletterEmail() {
        return weeklyNewsletterEmail;
    }

    public boolean getPlaceCreation() {
        return placeCreation;
    }

    public boolean isDefaultTaskRequireApproval() {
        return defaultTaskRequireApproval;
    }

    public boolean canShareMyDocs() {
        return shareMyDocs;
    }

    public boolean getTaskInChannel() {
        return taskInChannel;
    }

    public boolean getGlobalTaskCreation() {
        return globalTaskCreation;
    }

    public boolean isGeofenceEnforced() {
        return geofenceEnforced;
    }

    public int getGeofenceRadius() {
        return geofenceRadius;
    }

    public int getMaxPasswordAgeDays() {
        return maxPasswordAgeDays;
    }

    public boolean isPasswordAgeEnabled() {
        return passwordAgeEnabled;
    }

    public boolean canDmChannelRename() { return dmChannelRenaming; }

    /**
     * Needs a non-null broadcastName; isEmpty on null would throw. Only "" selects the resource,
     * so a name made only of spaces is returned as is.
     */
    public String getBroadcastChannelName(Context context) {
        return broadcastName.isEmpty() ? context.getString(R.string.default_broadcast_channel_name) : broadcastName;
    }

    public boolean getAnnouncementsEnabled() { return announcementsEnabled; }
}
