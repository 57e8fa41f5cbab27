/*
 * A model that can register and unregister property change listeners.
 */
package co.eldador.app.ui.viewmodels;

public interface ViewModelPropertyChangeable {
    void removeListener(ViewModelPropertyChangeListener listener);
    void addListener(ViewModelPropertyChangeListener listener);
}
