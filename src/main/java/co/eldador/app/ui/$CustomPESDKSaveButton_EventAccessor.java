/*
 * Relays four menu-state events (entering a tool, reverting state, leaving a tool, and leaving
 * with revert) to CustomPESDKSaveButton instances. Instead of calling the button's onToolChanged
 * directly, each event arms one shared timeout object whose callback runs it. Buttons registered
 * through add get the same scheduling when certain events are already flagged in the initial
 * states.
 */
package co.eldador.app.ui;

import co.eldador.app.events.$EventSet;

import ly.img.android.events.$EventCall_UiStateMenu_ENTER_TOOL_MainThread;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL_MainThread;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_TOOL_MainThread;
import ly.img.android.events.$EventCall_UiStateMenu_STATE_REVERTED_MainThread;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.TimeOutObject;

@Deprecated
@SuppressWarnings("unchecked")
public class $CustomPESDKSaveButton_EventAccessor extends $EventSet
  implements $EventCall_UiStateMenu_ENTER_TOOL_MainThread<CustomPESDKSaveButton>, $EventCall_UiStateMenu_STATE_REVERTED_MainThread<CustomPESDKSaveButton>,
  $EventCall_UiStateMenu_LEAVE_TOOL_MainThread<CustomPESDKSaveButton>, $EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL_MainThread<CustomPESDKSaveButton> {
  /**
   * Shared by every event and every added button; the callback receives the button passed to
   * setTimeOut and refreshes that button.
   */
  private TimeOutObject<CustomPESDKSaveButton> onToolChanged
    = (new TimeOutObject())
    .setCallback(new TimeOutObject.Callback<CustomPESDKSaveButton>() {
      public void onTimeOut(final CustomPESDKSaveButton object) {
        object.onToolChanged();
      }
    });


  @Override
  public synchronized void add(final Object object) {
    final CustomPESDKSaveButton button = (CustomPESDKSaveButton) object;
    super.add(button);
    // Only the enter-tool, leave-tool and leave-and-revert flags are checked here, not
    // state-reverted. The timeout is armed from the main thread because its callback changes the
    // button's visibility, text and background.
    if (this.initStates[this.findId("UiStateMenu_ENTER_TOOL")] || this.initStates[this.findId("UiStateMenu_LEAVE_TOOL")] || this.initStates[this.findId("UiStateMenu_LEAVE_AND_REVERT_TOOL")]) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        public void run() {
          $CustomPESDKSaveButton_EventAccessor.this.onToolChanged.setTimeOut(30, button);
        }
      });
    }

  }

  /**
   * Each of the four event handlers does the same thing: it arms the shared timeout with a value
   * of 30 for the given button.
   */
  public void $callEvent_UiStateMenu_ENTER_TOOL_MainThread(CustomPESDKSaveButton object) {
    this.onToolChanged.setTimeOut(30, object);
  }

  public void $callEvent_UiStateMenu_STATE_REVERTED_MainThread(CustomPESDKSaveButton object) {
    this.onToolChanged.setTimeOut(30, object);
  }

  public void $callEvent_UiStateMenu_LEAVE_TOOL_MainThread(CustomPESDKSaveButton object) {
    this.onToolChanged.setTimeOut(30, object);
  }

  public void $callEvent_UiStateMenu_LEAVE_AND_REVERT_TOOL_MainThread(CustomPESDKSaveButton object) {
    this.onToolChanged.setTimeOut(30, object);
  }
}
