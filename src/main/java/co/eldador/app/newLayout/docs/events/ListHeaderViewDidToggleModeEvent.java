/*
 * Payload-free event that ListHeaderViewHolder posts when its display toggle is tapped.
 */
package co.eldador.app.newLayout.docs.events;

public class ListHeaderViewDidToggleModeEvent {}
