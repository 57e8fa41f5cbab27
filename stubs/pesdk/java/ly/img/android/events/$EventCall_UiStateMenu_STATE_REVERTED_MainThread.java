// Stand-in for the PhotoEditor SDK's ly.img.android.events.$EventCall_UiStateMenu_STATE_REVERTED_MainThread (the SDK is not served by any registry here).
package ly.img.android.events;

public interface $EventCall_UiStateMenu_STATE_REVERTED_MainThread<T> {
	void $callEvent_UiStateMenu_STATE_REVERTED_MainThread(T object);
}
