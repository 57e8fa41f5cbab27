// Stand-in for cwac-cam2's com.commonsware.cwac.cam2.AbstractCameraActivity (the library is not
// served by any registry here): the base of the camera screen and its intent extras.
package com.commonsware.cwac.cam2;

import android.app.Activity;

public abstract class AbstractCameraActivity extends Activity {

	public static final String EXTRA_FACING = "cwac_cam2_facing";
	public static final String EXTRA_FLASH_MODE = "cwac_cam2_flash_mode";
	public static final String EXTRA_FOCUS_MODE = "cwac_cam2_focus_mode";
	public static final String EXTRA_ZOOM_STYLE = "cwac_cam2_zoom_style";
	public static final String EXTRA_QUALITY = "cwac_cam2_quality";
	public static final String EXTRA_SKIP_CONFIRM = "cwac_cam2_skip_confirm";
	public static final String EXTRA_FORCE_CLASSIC = "cwac_cam2_force_classic";
	public static final String EXTRA_ALLOW_SWITCH_FLASH_MODE = "cwac_cam2_allow_switch_flash_mode";
	public static final String EXTRA_UNHANDLED_ERROR_RECEIVER = "cwac_cam2_unhandled_error_receiver";

	public enum Quality {
		LOW(0), HIGH(1);

		private final int value;

		Quality(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
}
