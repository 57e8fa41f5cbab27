/*
 * Draws the single-row week strip with the same paints and background drawables as the month grid.
 * Cells are placed by x alone. Unselected days other than today get dark or grey text depending on
 * whether they belong to the month holding most of the shown week, as decided by
 * isDayInMajorityMonth. drawBackground centres a vector drawable within a cell of the one row.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.helpers.DimensionUtil;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class TaskCalendarWeekView extends WeekView {

    /**
     * Grey paint for days outside the week's majority month.
     */
    private final Paint mNonCurrentMonthPaint = new TextPaint();

    public TaskCalendarWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // As in the month grid, onDrawScheme reads only this paint's colour.
        mSchemePaint.setStyle(Paint.Style.STROKE);
        setTextStyle(mNonCurrentMonthPaint);
        mNonCurrentMonthPaint.setColor(getResources().getColor(R.color.grey_40, null));
        setTextStyle(mSelectTextPaint);
        setTextStyle(mCurMonthTextPaint);
    }

    public void setTextStyle(Paint paint) {
        paint.setTextSize((float) DimensionUtil.dpToPx(FokoConstants.DAY_TEXT_SIZE));
        paint.setFakeBoldText(true);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        drawBackground(x, R.drawable.ic_calendar_cell_black_background).draw(canvas);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        VectorDrawableCompat schemeDrawable = null;

        // The scheme colour picks one of three drawables; any other colour draws nothing.
        if (mSchemePaint.getColor() == FokoTypes.TaskCalendarEventStatusColor.ACTIVE_PAST_DUE.getColor()) {
            schemeDrawable = drawBackground(x, R.drawable.ic_calendar_cell_scheme_background_red);
        } else if (mSchemePaint.getColor() == FokoTypes.TaskCalendarEventStatusColor.ACTIVE_NOT_PAST_DUE.getColor()) {
            schemeDrawable = drawBackground(x, R.drawable.ic_calendar_cell_scheme_background_blue);
        } else if (mSchemePaint.getColor() == FokoTypes.TaskCalendarEventStatusColor.INACTIVE.getColor()) {
            schemeDrawable = drawBackground(x, R.drawable.ic_calendar_cell_scheme_background_grey);
        }

        if (schemeDrawable != null) {
            schemeDrawable.setTint(mSchemePaint.getColor());
            schemeDrawable.draw(canvas);
        }
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // There is only one row, so the baseline needs no y offset.
        float baselineY = mTextBaseLine;
        int cx = x + mItemWidth / 2;

        String num = String.valueOf(calendar.getDay());
        // Here today uses the current-month paint rather than the selected paint.
        Paint paint = isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurMonthTextPaint : (isDayInMajorityMonth(calendar) ? mCurMonthTextPaint : mNonCurrentMonthPaint);
        canvas.drawText(num, (float)cx, baselineY, paint);
    }

    boolean isDayInMajorityMonth(Calendar calendar) {
        // Counts the leading run of days that share the first day's month, stopping at the first
        // change.
        int majorityMonthCount = 0;
        for (Calendar cal : mItems) {
            if (cal.getMonth() == mItems.get(0).getMonth()) {
                majorityMonthCount++;
            } else {
                break;
            }
        }
        // A run longer than 3 makes the first month the majority; otherwise the later month is.
        // Example: if the first three days close one month, the count is 3, so only days of the
        // following month get the current-month paint.
        return (majorityMonthCount > 3 && (calendar.getMonth() == mItems.get(0).getMonth()) ||
                (majorityMonthCount <= 3 && calendar.getMonth() != mItems.get(0).getMonth()));
    }

    private VectorDrawableCompat drawBackground(int x, int drawableResId) {
        Resources resources = getContext().getResources();
        VectorDrawableCompat drawable = VectorDrawableCompat.create(resources, drawableResId, null);

        int left = x + mItemWidth / 2 - drawable.getIntrinsicWidth() / 2;
        // Top ignores y because the single row starts at 0; only x moves from cell to cell.
        int top = mItemHeight / 2 - drawable.getIntrinsicHeight() / 2;
        int right = left + drawable.getIntrinsicWidth();
        int bottom = top + drawable.getIntrinsicHeight();

        drawable.setBounds(left, top, right, bottom);
        return drawable;
    }
}
