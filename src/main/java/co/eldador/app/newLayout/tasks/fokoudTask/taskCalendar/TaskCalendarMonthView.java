/*
 * Draws each day cell of the month grid: a dark background for the selected day, a status-coloured
 * shape for days with a scheme, and the day number in one of three text paints. onPreviewHook
 * prepares the paints before drawing. Both background kinds go through drawBackground, which
 * centres a vector drawable in the cell. Touch handling records the touch point and sets a private
 * click flag in an ancestor class by reflection before handing the event to the library.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.Log;
import android.view.MotionEvent;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.helpers.DimensionUtil;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import java.lang.reflect.Field;

public class TaskCalendarMonthView extends MonthView {
    /**
     * Grey paint for days outside the shown month; it is sized and coloured in onPreviewHook.
     */
    private final Paint mNonCurrentMonthPaint = new TextPaint();
    /**
     * Name of the private field that onTouchEvent sets to true through reflection.
     */
    private static final String BASE_VIEW_CLICK_FIELD = "isClick";

    public TaskCalendarMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // onDrawScheme reads only this paint's colour; the shape comes from the drawables.
        mSchemePaint.setStyle(Paint.Style.STROKE);
        setTextStyle(mSelectTextPaint);
        setTextStyle(mCurMonthTextPaint);
        setTextStyle(mNonCurrentMonthPaint);
        mNonCurrentMonthPaint.setColor(getResources().getColor(R.color.grey_40, null));
    }

    public void setTextStyle(Paint paint) {
        // All three day paints share this size, bold and centred alignment, and the centring is
        // what lets onDrawText pass the middle x of the cell.
        paint.setTextSize((float)DimensionUtil.dpToPx(FokoConstants.DAY_TEXT_SIZE));
        paint.setFakeBoldText(true);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        drawBackground(x, y, R.drawable.ic_calendar_cell_black_background).draw(canvas);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        VectorDrawableCompat schemeDrawable = null;

        // The scheme paint's colour is matched against the three status colours; any other colour
        // draws nothing.
        if (mSchemePaint.getColor() == FokoTypes.TaskCalendarEventStatusColor.ACTIVE_PAST_DUE.getColor()) {
            schemeDrawable = drawBackground(x, y, R.drawable.ic_calendar_cell_scheme_background_red);
        } else if (mSchemePaint.getColor() == FokoTypes.TaskCalendarEventStatusColor.ACTIVE_NOT_PAST_DUE.getColor()) {
            schemeDrawable = drawBackground(x, y, R.drawable.ic_calendar_cell_scheme_background_blue);
        } else if (mSchemePaint.getColor() == FokoTypes.TaskCalendarEventStatusColor.INACTIVE.getColor()) {
            schemeDrawable = drawBackground(x, y, R.drawable.ic_calendar_cell_scheme_background_grey);
        }

        if (schemeDrawable != null) {
            // The tint reuses the matched colour over the chosen drawable.
            schemeDrawable.setTint(mSchemePaint.getColor());
            schemeDrawable.draw(canvas);
        }
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // The baseline is relative to a row, so the cell's y offset is added to it.
        float baselineY = mTextBaseLine + (float)y;
        int cx = x + mItemWidth / 2;

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), (float)cx, baselineY, mSelectTextPaint);
        } else {
            String num = String.valueOf(calendar.getDay());
            // Today keeps the selected paint even when it is not selected; other days are coloured
            // by whether they fall in the shown month.
            Paint paint = calendar.isCurrentDay() ? mSelectTextPaint : (calendar.isCurrentMonth() ? mCurMonthTextPaint : mNonCurrentMonthPaint);
            canvas.drawText(num, (float)cx, baselineY, paint);
        }
    }

    @Override
    protected void onLoopStart(int x, int y) {}

    private VectorDrawableCompat drawBackground(int x, int y, int drawableResId) {
        Resources resources = getContext().getResources();
        VectorDrawableCompat drawable = VectorDrawableCompat.create(resources, drawableResId, null);

        // Centres the drawable's intrinsic size in the cell. With a 100 px cell and a 40 px
        // drawable, left is x + 50 - 20 = x + 30 and right is x + 70.
        int left = x + mItemWidth / 2 - drawable.getIntrinsicWidth() / 2;
        int top = y + mItemHeight / 2 - drawable.getIntrinsicHeight() / 2;
        int right = left + drawable.getIntrinsicWidth();
        int bottom = top + drawable.getIntrinsicHeight();

        drawable.setBounds(left, top, right, bottom);
        return drawable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                // Only down and up positions are recorded; move events leave mX and mY unchanged.
                this.mX = event.getX();
                this.mY = event.getY();
            }
            // The lookup starts from the runtime class and climbs three levels, so extending this
            // view changes which class is searched.
            Field isClick = getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField(BASE_VIEW_CLICK_FIELD);
            isClick.setAccessible(true);
            isClick.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // If the field cannot be found or set, the error is logged and the event still goes to
            // super.
            Log.e(this.getClass().getSimpleName(), "Unable to change isClick field", e);
        }
        return super.onTouchEvent(event);
    }
}
