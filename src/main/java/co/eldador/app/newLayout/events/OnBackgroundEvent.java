/*
 * Marker event with no fields; its type alone signals a move to background.
 */
package co.eldador.app.newLayout.events;

public class OnBackgroundEvent {
    public OnBackgroundEvent(){
    }
}
