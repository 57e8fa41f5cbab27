/*
 * Signals, with no data, that the more-view dialog was dismissed.
 */
package co.eldador.app.newLayout.moreView.events;

public class MoreViewDialogDismissedEvent {
}
