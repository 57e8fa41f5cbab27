/*
 * Payload-free marker event; a receiver reacts to its type alone, nothing else.
 */
package co.eldador.app.newLayout.docs.events;

public class SortHeaderViewDidToggleModeEvent {}
