// Stand-in for the PhotoEditor SDK's ly.img.android.events.$EventCall_UiStateMenu_ENTER_TOOL_MainThread (the SDK is not served by any registry here).
package ly.img.android.events;

public interface $EventCall_UiStateMenu_ENTER_TOOL_MainThread<T> {
	void $callEvent_UiStateMenu_ENTER_TOOL_MainThread(T object);
}
