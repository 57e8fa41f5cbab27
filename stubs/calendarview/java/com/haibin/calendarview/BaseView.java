// Stand-in for com.haibin.calendarview.BaseView (the CalendarView library is not served by any registry
// here), written from its callers in this tree, not from the library's source: the shared part of the
// month grid and the week strip, that is the days shown, the cell size, the paints a subclass styles in
// onPreviewHook, and a tap that selects the day under it. Callers set the private isClick flag by
// reflection; a tap selects only while it is true.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {

	private boolean isClick;
	private final int mRows;
	CalendarView mParent;

	protected List<Calendar> mItems = new ArrayList<>();
	protected int mItemWidth;
	protected int mItemHeight;
	protected float mTextBaseLine;
	protected float mX;
	protected float mY;
	protected Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	BaseView(Context context, int rows) {
		super(context);
		mRows = rows;
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
		for (Paint paint : new Paint[] {mCurMonthTextPaint, mSelectTextPaint}) {
			paint.setTextSize(textSize);
			paint.setTextAlign(Paint.Align.CENTER);
		}
	}

	/**
	 * Runs at the start of every draw, before the cells; subclasses style the paints here.
	 */
	protected void onPreviewHook() {
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mItemWidth = w / 7;
		mItemHeight = h / mRows;
	}

	/**
	 * Calls onPreviewHook, then centres the text baseline in a cell for the paints as styled.
	 */
	void prepareDraw() {
		onPreviewHook();
		Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
		mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
	}

	boolean isSelected(Calendar calendar) {
		return calendar.equals(mParent.getSelectedCalendar());
	}

	/**
	 * Gives the day the scheme colour a caller set for it (and the scheme paint that colour); false when
	 * the day has none.
	 */
	boolean applyScheme(Calendar calendar) {
		Calendar scheme = mParent.mSchemes.get(calendar.toString());
		calendar.setSchemeColor(scheme == null ? 0 : scheme.getSchemeColor());
		if (scheme != null) {
			mSchemePaint.setColor(scheme.getSchemeColor());
		}
		return scheme != null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mX = event.getX();
				mY = event.getY();
				isClick = true;
				break;
			case MotionEvent.ACTION_MOVE:
				int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
				if (Math.abs(event.getX() - mX) > slop || Math.abs(event.getY() - mY) > slop) {
					isClick = false;
				}
				break;
			case MotionEvent.ACTION_UP:
				mX = event.getX();
				mY = event.getY();
				if (isClick && mItemWidth > 0 && mItemHeight > 0) {
					int column = Math.min(6, (int) (mX / mItemWidth));
					int row = Math.min(mRows - 1, (int) (mY / mItemHeight));
					int index = row * 7 + column;
					if (index >= 0 && index < mItems.size()) {
						mParent.select(mItems.get(index), true);
					}
				}
				break;
			default:
				break;
		}
		return true;
	}
}
