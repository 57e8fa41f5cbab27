// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (the library is not served by any registry
// here), written from its callers in this tree, not from the library's source: the chart's legend
// switch; an enabled legend is a row of colour squares with the slice labels under the pie.
package com.github.mikephil.charting.components;

public class Legend {

	private boolean mEnabled = true;

	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
	}

	public boolean isEnabled() {
		return mEnabled;
	}
}
