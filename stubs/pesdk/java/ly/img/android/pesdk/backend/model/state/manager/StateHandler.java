// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.model.state.manager.StateHandler (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.model.state.manager;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the state models of one editor and the listeners registered for their events.
 */
public class StateHandler {

	/**
	 * Implemented by the editor screen that owns a handler.
	 */
	public interface Provider {
		StateHandler getStateHandler();
	}

	public static class StateHandlerNotFoundException extends Exception {
		public StateHandlerNotFoundException(String message) {
			super(message);
		}
	}

	/**
	 * Called for every event a state model of the handler sends.
	 */
	public interface EventListener {
		void onStateChanged(StateObservable<?> model, Enum<?> event);
	}

	private final SettingsList settingsList;
	private final Map<Class<?>, StateObservable<?>> models = new HashMap<>();
	private final Map<String, Integer> ids = new HashMap<>();
	private final List<Object> listeners = new ArrayList<>();

	public StateHandler(SettingsList settingsList) {
		this.settingsList = settingsList != null ? settingsList : new SettingsList();
	}

	public SettingsList getSettingsList() {
		return settingsList;
	}

	/**
	 * The handler of the editor screen the context belongs to.
	 */
	public static StateHandler findInViewContext(Context context) throws StateHandlerNotFoundException {
		Context current = context;
		while (current != null) {
			if (current instanceof Provider) {
				return ((Provider) current).getStateHandler();
			}
			current = current instanceof ContextWrapper ? ((ContextWrapper) current).getBaseContext() : null;
		}
		throw new StateHandlerNotFoundException("No StateHandler in the context " + context);
	}

	/**
	 * The model of the given class, made and bound on first use. Settings come from the settings
	 * list the editor was started with.
	 */
	@SuppressWarnings("unchecked")
	public synchronized <T extends StateObservable> T getStateModel(Class<T> modelClass) {
		T model = (T) models.get(modelClass);
		if (model == null) {
			model = settingsList.getSettingsModel(modelClass);
			models.put(modelClass, model);
			model.bind(this);
		}
		return model;
	}

	/**
	 * A number for an event name such as "UiStateMenu_ENTER_TOOL", the same for the same name.
	 */
	public synchronized int findId(String eventId) {
		Integer id = ids.get(eventId);
		if (id == null) {
			id = ids.size();
			ids.put(eventId, id);
		}
		return id;
	}

	public synchronized void registerSettingsEventListener(Object listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public synchronized void unregisterSettingsEventListener(Object listener) {
		listeners.remove(listener);
	}

	void notifyPropertyChanged(StateObservable<?> model, Enum<?> event) {
		List<Object> current;
		synchronized (this) {
			current = new ArrayList<>(listeners);
		}
		for (Object listener : current) {
			if (listener instanceof EventListener) {
				((EventListener) listener).onStateChanged(model, event);
			}
		}
	}
}
