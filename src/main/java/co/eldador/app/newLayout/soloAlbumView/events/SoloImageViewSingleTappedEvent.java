/*
 * Posted on the default EventBus after a confirmed single tap on the image; the flag holds the
 * negated solo-view setting of the tapped item.
 */
package co.eldador.app.newLayout.soloAlbumView.events;

public class SoloImageViewSingleTappedEvent {
    private final boolean mFullViewModeEnabled;

    public SoloImageViewSingleTappedEvent(boolean fullViewModeEnabled) {
        mFullViewModeEnabled = fullViewModeEnabled;
    }

    public boolean isFullViewModeEnabled() {
        return mFullViewModeEnabled;
    }
}
