// Stand-in for cwac-cam2's com.commonsware.cwac.cam2.FocusMode (the library is not served by any registry here).
package com.commonsware.cwac.cam2;

public enum FocusMode {
	CONTINUOUS, OFF, EDOF, MACRO
}
