/*
 * Carries no data; its type alone signals the add action.
 */
package co.eldador.app.events.ui;

public class DocumentAddClickEvent {}
