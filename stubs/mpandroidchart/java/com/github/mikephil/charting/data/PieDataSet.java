// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieDataSet (the library is not served by any registry
// here), written from its callers in this tree, not from the library's source: the slices of a pie
// with their colours (repeated when there are fewer colours than slices) and drawing options.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

	private final List<PieEntry> mEntries;
	private List<Integer> mColors = new ArrayList<>();
	private boolean mDrawValues = true;
	private float mSliceSpace;
	private float mSelectionShift = 18f;
	private ValueFormatter mValueFormatter;

	/**
	 * The label names a data set in a multi-set legend, which a pie does not have; it is not kept.
	 */
	public PieDataSet(List<PieEntry> entries, String label) {
		mEntries = entries == null ? new ArrayList<>() : entries;
		mColors.add(Color.rgb(140, 234, 255));
	}

	public List<PieEntry> getEntries() {
		return mEntries;
	}

	public void setColors(List<Integer> colors) {
		mColors = colors;
	}

	public int getColor(int index) {
		return mColors.isEmpty() ? Color.GRAY : mColors.get(index % mColors.size());
	}

	public void setDrawValues(boolean enabled) {
		mDrawValues = enabled;
	}

	public boolean isDrawValuesEnabled() {
		return mDrawValues;
	}

	/**
	 * The gap between slices, in dp.
	 */
	public void setSliceSpace(float spaceDp) {
		mSliceSpace = spaceDp;
	}

	public float getSliceSpace() {
		return mSliceSpace;
	}

	/**
	 * The room, in dp, kept around the pie for a highlighted slice to move out into.
	 */
	public void setSelectionShift(float shiftDp) {
		mSelectionShift = shiftDp;
	}

	public float getSelectionShift() {
		return mSelectionShift;
	}

	public void setValueFormatter(ValueFormatter formatter) {
		mValueFormatter = formatter;
	}

	public ValueFormatter getValueFormatter() {
		return mValueFormatter;
	}
}
