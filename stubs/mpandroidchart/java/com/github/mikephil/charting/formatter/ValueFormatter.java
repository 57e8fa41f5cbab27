// Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.ValueFormatter (the library is not served by any registry
// here), written from its callers in this tree, not from the library's source: turns a drawn value
// into its text.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

	public String getFormattedValue(float value) {
		return String.valueOf(value);
	}
}
