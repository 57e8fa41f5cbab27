/*
 * Holds no fields, so only its type conveys the request.
 */
package co.eldador.app.events.ui;

public class FeedLoadMoreClickEvent {}
