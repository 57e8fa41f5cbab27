// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart (the library is not served
// by any registry here), written from its callers in this tree, not from the library's source: draws the
// data set's entries as pie slices (clockwise from the rotation angle, each its share of the total, in the
// data set's colours, with the slice space between them), a centre hole with its transparent ring, the
// values and entry labels when they are turned on, and the legend when enabled. animateY grows the slices
// in. There is no touch rotation or highlighting.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mOval = new RectF();
	private final Description mDescription = new Description();
	private final Legend mLegend = new Legend();
	private PieData mData;
	private float mPhaseY = 1f;
	private float mRotationAngle = 270f;
	private boolean mDrawHole = true;
	private float mHoleRadius = 50f;
	private float mTransparentCircleRadius = 55f;
	private int mTransparentCircleColor = Color.WHITE;
	private int mTransparentCircleAlpha = 100;
	private boolean mUsePercentValues;
	private boolean mDrawEntryLabels = true;

	public PieChart(Context context) {
		this(context, null);
	}

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mTextPaint.setTextSize(dp(12));
	}

	public void setData(PieData data) {
		mData = data;
	}

	public Description getDescription() {
		return mDescription;
	}

	public Legend getLegend() {
		return mLegend;
	}

	/**
	 * Touch rotation is not offered by this stand-in, so turning it off changes nothing.
	 */
	public void setRotationEnabled(boolean enabled) {
	}

	/**
	 * Start angle of the first slice, in degrees clockwise from 3 o'clock.
	 */
	public void setRotationAngle(float angle) {
		mRotationAngle = angle;
	}

	public void setDrawHoleEnabled(boolean enabled) {
		mDrawHole = enabled;
	}

	/**
	 * In percent of the pie's radius.
	 */
	public void setHoleRadius(float percent) {
		mHoleRadius = percent;
	}

	/**
	 * In percent of the pie's radius; the ring shows between the hole and this radius.
	 */
	public void setTransparentCircleRadius(float percent) {
		mTransparentCircleRadius = percent;
	}

	public void setTransparentCircleColor(int color) {
		mTransparentCircleColor = color;
	}

	public void setTransparentCircleAlpha(int alpha) {
		mTransparentCircleAlpha = alpha;
	}

	/**
	 * Drawn values show each slice's percent of the total instead of its value.
	 */
	public void setUsePercentValues(boolean enabled) {
		mUsePercentValues = enabled;
	}

	public void setDrawEntryLabels(boolean enabled) {
		mDrawEntryLabels = enabled;
	}

	public void animateY(int durationMillis, Easing.EasingFunction easing) {
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(durationMillis);
		animator.setInterpolator(easing);
		animator.addUpdateListener(animation -> {
			mPhaseY = (float) animation.getAnimatedValue();
			invalidate();
		});
		animator.start();
	}

	private float dp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mData == null) {
			return;
		}
		PieDataSet dataSet = mData.getDataSet();
		List<PieEntry> entries = dataSet.getEntries();
		float total = 0f;
		int slices = 0;
		for (PieEntry entry : entries) {
			total += Math.abs(entry.getValue());
			slices += entry.getValue() != 0f ? 1 : 0;
		}
		float legendHeight = mLegend.isEnabled() && !entries.isEmpty() ? mTextPaint.getTextSize() * 2 : 0f;
		float radius = Math.min(getWidth(), getHeight() - legendHeight) / 2f - dp(dataSet.getSelectionShift());
		if (total <= 0f || radius <= 0f) {
			return;
		}
		float cx = getWidth() / 2f;
		float cy = (getHeight() - legendHeight) / 2f;
		mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		float space = slices > 1 ? (float) Math.toDegrees(dp(dataSet.getSliceSpace()) / radius) : 0f;
		float angle = mRotationAngle;
		mPaint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < entries.size(); i++) {
			float sweep = Math.abs(entries.get(i).getValue()) / total * 360f * mPhaseY;
			if (sweep > space) {
				mPaint.setColor(dataSet.getColor(i));
				canvas.drawArc(mOval, angle + space / 2f, sweep - space, true, mPaint);
			}
			angle += sweep;
		}
		if (mDrawHole) {
			if (mTransparentCircleRadius > mHoleRadius) {
				mPaint.setColor(mTransparentCircleColor);
				mPaint.setAlpha(mTransparentCircleAlpha);
				canvas.drawCircle(cx, cy, radius * mTransparentCircleRadius / 100f, mPaint);
			}
			mPaint.setColor(Color.WHITE);
			canvas.drawCircle(cx, cy, radius * mHoleRadius / 100f, mPaint);
		}
		drawTexts(canvas, dataSet, total, cx, cy, radius);
		if (legendHeight > 0f) {
			drawLegend(canvas, dataSet, getHeight() - legendHeight / 2f);
		}
	}

	/**
	 * Values and entry labels sit in the middle of each slice's ring.
	 */
	private void drawTexts(Canvas canvas, PieDataSet dataSet, float total, float cx, float cy, float radius) {
		float textRadius = mDrawHole ? radius * (1f + mHoleRadius / 100f) / 2f : radius * 0.7f;
		float angle = mRotationAngle;
		mTextPaint.setColor(Color.BLACK);
		for (PieEntry entry : dataSet.getEntries()) {
			float sweep = Math.abs(entry.getValue()) / total * 360f * mPhaseY;
			double middle = Math.toRadians(angle + sweep / 2f);
			float x = cx + (float) (textRadius * Math.cos(middle));
			float y = cy + (float) (textRadius * Math.sin(middle));
			angle += sweep;
			if (sweep == 0f) {
				continue;
			}
			if (dataSet.isDrawValuesEnabled()) {
				float value = mUsePercentValues ? Math.abs(entry.getValue()) / total * 100f : entry.getValue();
				String text = dataSet.getValueFormatter() == null ? String.valueOf(value) : dataSet.getValueFormatter().getFormattedValue(value);
				canvas.drawText(text, x, y, mTextPaint);
				y += mTextPaint.getTextSize();
			}
			if (mDrawEntryLabels && entry.getLabel() != null) {
				canvas.drawText(entry.getLabel(), x, y, mTextPaint);
			}
		}
	}

	private void drawLegend(Canvas canvas, PieDataSet dataSet, float centreY) {
		float size = mTextPaint.getTextSize();
		float x = size / 2f;
		mTextPaint.setTextAlign(Paint.Align.LEFT);
		for (int i = 0; i < dataSet.getEntries().size(); i++) {
			mPaint.setColor(dataSet.getColor(i));
			canvas.drawRect(x, centreY - size / 2f, x + size, centreY + size / 2f, mPaint);
			x += size * 1.5f;
			String label = dataSet.getEntries().get(i).getLabel() == null ? "" : dataSet.getEntries().get(i).getLabel();
			canvas.drawText(label, x, centreY + size / 3f, mTextPaint);
			x += mTextPaint.measureText(label) + size;
		}
		mTextPaint.setTextAlign(Paint.Align.CENTER);
	}
}
