/*
 * Fieldless class whose type alone carries the signal.
 */
package co.eldador.app.events.ui;

public class ProjectUseTemplateClickEvent {}
