// Stand-in for cwac-cam2's com.commonsware.cwac.cam2.ZoomStyle (the library is not served by any registry here).
package com.commonsware.cwac.cam2;

public enum ZoomStyle {
	NONE, PINCH, SEEKBAR
}
