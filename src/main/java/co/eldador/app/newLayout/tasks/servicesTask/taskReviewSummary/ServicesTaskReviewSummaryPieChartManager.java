/*
 * Configures an MPAndroidChart PieChart once, in the constructor, and then fills it with one data
 * set per call. The data is drawn either as the inner ring (smaller hole, starting at the top) or
 * as the outer ring (larger hole). Both show methods go through setPieChartDataSet, which replaces
 * the chart's data and redraws it. The chart itself is fixed: touch rotation is off, it has no
 * labels, legend or description, and values are shown as percentages of the slice total.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewSummary;

import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.List;

public class ServicesTaskReviewSummaryPieChartManager {

    private final float TRANSPARENT_CIRCLE_RADIUS = 0f;
    private final int TRANSPARENT_CIRCLE_ALPHA = 125;
    private final int ANIMATION_TIME_IN_MILLIS = 1400;

    private final float INNER_LAYER_HOLE_RADIUS = 35f;
    private final int INNER_LAYER_ROTATING_ANGLE = 270;

    private final float OUTER_LAYER_HOLE_RADIUS = 70f;
    private final int SLICE_SPACE = 2;
    private final float SHIFT_SLICE_ON_SELECTION_VALUE = 5f;

    private final PieChart mPieChart;

    public ServicesTaskReviewSummaryPieChartManager(PieChart mPieChart) {
        this.mPieChart = mPieChart;
        initPieChart();
    }

    /**
     * Runs once from the constructor, so these settings hold for every later data set; the entry
     * animation is requested before any data arrives.
     */
    private void initPieChart() {
        mPieChart.setTransparentCircleRadius(TRANSPARENT_CIRCLE_RADIUS);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(TRANSPARENT_CIRCLE_ALPHA);
        mPieChart.setRotationEnabled(false);
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setDrawEntryLabels(false);
        mPieChart.getLegend().setEnabled(false);
        mPieChart.animateY(ANIMATION_TIME_IN_MILLIS, Easing.EaseInOutQuad);
    }

    /**
     * Hole radius is a percentage of the chart radius, so 35 leaves the inner 35% empty; a
     * rotation angle of 270 starts the first slice at the top of the circle.
     */
    public void showInnerLayerPieChart(List<PieEntry> pieEntries, List<Integer> pieEntryColors) {
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleRadius(INNER_LAYER_HOLE_RADIUS);
        mPieChart.setRotationAngle(INNER_LAYER_ROTATING_ANGLE);
        setPieChartDataSet(pieEntries, pieEntryColors);
    }

    /**
     * A hole of 70% of the radius draws the slices as a thin outer band.
     */
    public void showOuterLayerPieChart(List<PieEntry> pieEntries, List<Integer> pieEntryColors) {
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleRadius(OUTER_LAYER_HOLE_RADIUS);
        setPieChartDataSet(pieEntries, pieEntryColors);
    }

    /**
     * Entries and colors pair by index, and MPAndroidChart cycles the colors when there are fewer
     * colors than entries; slice values are hidden, slices get a gap of 2, and a selected slice
     * shifts out by 5.
     */
    private void setPieChartDataSet(List<PieEntry> pieEntries, List<Integer> pieEntryColors) {
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setColors(pieEntryColors);
        pieDataSet.setDrawValues(false);
        pieDataSet.setSliceSpace(SLICE_SPACE);
        pieDataSet.setSelectionShift(SHIFT_SLICE_ON_SELECTION_VALUE);

        PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());

        // setData replaces whatever ring was shown before, and invalidate forces the redraw.
        mPieChart.setData(pieData);
        mPieChart.invalidate();
    }
}
