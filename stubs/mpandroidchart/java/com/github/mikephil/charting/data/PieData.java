// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieData (the library is not served by any registry
// here), written from its callers in this tree, not from the library's source: the data a PieChart
// draws: one PieDataSet.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class PieData {

	private final PieDataSet mDataSet;

	public PieData(PieDataSet dataSet) {
		mDataSet = dataSet;
	}

	public PieDataSet getDataSet() {
		return mDataSet;
	}

	public void setValueFormatter(ValueFormatter formatter) {
		mDataSet.setValueFormatter(formatter);
	}
}
