/*
 * Callback pair reporting an operation's success or error with an object.
 */
package co.eldador.app.dao;

public interface Notifier {
    void notifySuccess(Object object);
    void notifyError(Object object);
}
