/*
 * Empty marker event, posted on the default EventBus when the note icon is clicked.
 */
package co.eldador.app.newLayout.soloAlbumView.events;

public class SoloImageViewNoteClickedEvent {
}
