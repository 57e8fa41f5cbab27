// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieEntry (the library is not served by any registry
// here), written from its callers in this tree, not from the library's source: one slice's value and
// label.
package com.github.mikephil.charting.data;

public class PieEntry {

	private final float mValue;
	private final String mLabel;

	public PieEntry(float value, String label) {
		mValue = value;
		mLabel = label;
	}

	public float getValue() {
		return mValue;
	}

	public String getLabel() {
		return mLabel;
	}
}
