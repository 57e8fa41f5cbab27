package co.eldador.app.newLayout.viewers.viewholders;

import android.content.Context;

import java.util.Date;

/**
 * Protocol for all models conforming to the viewers model.
 */

interface ViewerViewModelProtocol {
    /**
     * Data one viewer row needs. The name takes a Context for string resources.
     */
    String getId();

    String getViewerInitial();

    String getViewerAvatarUrl();

    String getViewerName(Context context);

    Date getDate();
}
