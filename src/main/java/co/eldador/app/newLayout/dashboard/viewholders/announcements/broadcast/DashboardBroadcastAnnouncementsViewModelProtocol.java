/*
 * Package-private contract listing every display value a broadcast announcement row reads from its
 * view model, implemented by DashboardBroadcastAnnouncementsViewModel.
 */
package co.eldador.app.newLayout.dashboard.viewholders.announcements.broadcast;

import android.content.Context;
import android.text.Spanned;

import co.eldador.app.network.broadcast.model.BroadcastMessage;

import java.util.List;

interface DashboardBroadcastAnnouncementsViewModelProtocol {
    BroadcastMessage getBroadcastMessage();
    String getBroadcastDepartmentName();
    String getBroadcastDate();
    String getBroadcastUrgency();
    int getBroadcastExpiresBackground();
    /**
     * The only member that takes a Context, which it needs to resolve a string resource for the
     * expiry text.
     */
    String getBroadcastExpiresDate(Context context);
    String getBroadcastTitle();
    Spanned getBroadcastDescription();
    List<String> getBroadcastAttachmentIds();
    int getBroadcastAttachmentsCount();
    boolean isContainAttachments();
    boolean isContainImages();
    List<String> getBroadcastImageIds();
    int getMaxLines();
    boolean showRedBar();
}
