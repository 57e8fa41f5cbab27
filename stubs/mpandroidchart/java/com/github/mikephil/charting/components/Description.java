// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (the library is not served by any registry
// here), written from its callers in this tree, not from the library's source: the chart's
// description switch. Callers give it no text, so an enabled description draws nothing.
package com.github.mikephil.charting.components;

public class Description {

	private boolean mEnabled = true;

	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
	}

	public boolean isEnabled() {
		return mEnabled;
	}
}
