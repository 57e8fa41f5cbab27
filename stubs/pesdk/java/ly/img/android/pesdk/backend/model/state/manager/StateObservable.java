// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.model.state.manager.StateObservable (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.model.state.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * A piece of editor state bound to a StateHandler. Changes are told to the handler's listeners as
 * events of type E.
 */
public abstract class StateObservable<E extends Enum<E>> {
	private final Class<E> eventClass;
	private StateHandler stateHandler;
	private final List<E> changes = new ArrayList<>();

	protected StateObservable() {
		this(null);
	}

	protected StateObservable(Class<E> eventClass) {
		this.eventClass = eventClass;
	}

	public Class<E> getEventClass() {
		return eventClass;
	}

	final void bind(StateHandler stateHandler) {
		this.stateHandler = stateHandler;
		onBind(stateHandler);
	}

	protected void onBind(StateHandler stateHandler) {
	}

	public StateHandler getStateHandler() {
		return stateHandler;
	}

	public <T extends StateObservable> T getStateModel(Class<T> modelClass) {
		return stateHandler.getStateModel(modelClass);
	}

	/**
	 * Tells the handler's listeners that this state changed.
	 */
	protected void notifyPropertyChanged(E event) {
		changes.add(event);
		if (stateHandler != null) {
			stateHandler.notifyPropertyChanged(this, event);
		}
	}

	/**
	 * The events this state has sent, oldest first.
	 */
	public List<E> getChanges() {
		return changes;
	}
}
