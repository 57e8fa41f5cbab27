// Stand-in for cwac-cam2's com.commonsware.cwac.cam2.FlashMode (the library is not served by any registry here).
package com.commonsware.cwac.cam2;

public enum FlashMode {
	OFF, ALWAYS, AUTO, REDEYE, TORCH
}
