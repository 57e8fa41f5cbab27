/*
 * Adapts a BroadcastMessageViewer to the protocol that the viewer row reads. Id, initials and
 * viewed date pass straight through. The display name and avatar URL are built here, and each
 * falls back on missing input.
 */
package co.eldador.app.newLayout.viewers.viewholders;

import android.content.Context;

import co.eldador.app.R;
import co.eldador.app.network.broadcast.model.BroadcastMessageViewer;

import java.util.Date;

/**
 * Model representing a viewer item.
 */

public class ViewerViewModel implements ViewerViewModelProtocol {

    private final BroadcastMessageViewer mViewer;

    public ViewerViewModel(BroadcastMessageViewer data) {
        mViewer = data;
    }

    @Override
    public String getId() {
        return mViewer.getId();
    }

    @Override
    public String getViewerInitial() {
        return mViewer.getInitials();
    }

    @Override
    public String getViewerName(Context context) {
        // A null context gives an empty name instead of reading a string resource.
        if (context == null) {
            return "";
        }

        // The viewer_name format receives first name and then last name as its two arguments.
        return context.getString(R.string.viewer_name, mViewer.getFirstName(), mViewer.getLastName());
    }

    @Override
    public Date getDate() {
        return mViewer.getViewedAt();
    }

    @Override
    public String getViewerAvatarUrl() {
        if (mViewer.getViewer() == null) {
            return null;
        }

        // Null when the viewer, its avatar, or the avatar's thumbnail is missing; in that case the
        // avatar view gets a null URL alongside the initials.
        return mViewer.getViewer().getAvatar() != null && mViewer.getViewer().getAvatar().getThumbnail() != null ?
                mViewer.getViewer().getAvatar().getThumbnail().getUrl() : null;
    }
}
