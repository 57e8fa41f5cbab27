/*
 * A callback that reports a model property's key and new value.
 */
package co.eldador.app.ui.viewmodels;

public interface ViewModelPropertyChangeListener {
    void onPropertyChange(BaseViewModel model, String key, Object value);
}
