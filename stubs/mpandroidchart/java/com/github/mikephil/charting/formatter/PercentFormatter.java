// Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.PercentFormatter (the library is not served by any registry
// here), written from its callers in this tree, not from the library's source: a value as a percent
// with one decimal, e.g. "12.5 %".
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {

	private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");

	@Override
	public String getFormattedValue(float value) {
		return mFormat.format(value) + " %";
	}
}
