/*
 * Binding class that connects TaskCalendarViewHolder to its layout. The constructor looks up each
 * required view by id, assigns it to the holder's fields, and routes taps on the previous and next
 * labels to goToPrevMonth and goToNextMonth. unbind clears the fields and listeners and may run
 * only once per binding.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public class TaskCalendarViewHolder_ViewBinding implements Unbinder {
  private TaskCalendarViewHolder target;

  private View previousMonthView;

  private View nextMonthView;

  public TaskCalendarViewHolder_ViewBinding(final TaskCalendarViewHolder target,
      final View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and its
    // description names the affected field.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.task_calendar_view, "field 'mCalendarView'", CalendarView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", ConstraintLayout.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.task_calendar_layout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.task_calendar_month, "field 'mMonth'", TextView.class);
    // The previous-month label is both a bound field and a click target, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.task_calendar_month_prev, "field 'mPreviousMonth' and method 'goToPrevMonth'");
    target.mPreviousMonth = Utils.castView(view, R.id.task_calendar_month_prev, "field 'mPreviousMonth'", TextView.class);
    // The label is kept so unbind can detach its click listener.
    previousMonthView = view;
    // The debouncing listener passes only one click through at a time, so a fast double tap moves
    // back only one month.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {

        // The clicked view is passed on to goToPrevMonth, which does not use it.
        target.goToPrevMonth(p0);
      }
    });
    // Same pattern as the previous label, for the next month.
    view = Utils.findRequiredView(source, R.id.task_calendar_month_next, "field 'mNextMonth' and method 'goToNextMonth'");
    target.mNextMonth = Utils.castView(view, R.id.task_calendar_month_next, "field 'mNextMonth'", TextView.class);
    nextMonthView = view;
    // The next label gets its own debounced listener that calls goToNextMonth.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {

        target.goToNextMonth(p0);
      }
    });
    // This is the month navigation bar that the holder hides in week view and measures in month
    // view.
    target.mMonthView = Utils.findRequiredViewAsType(source, R.id.task_calendar_month_navigation, "field 'mMonthView'", ConstraintLayout.class);
    // Only the first week-bar day label is bound; the holder uses its height as the week bar
    // height.
    target.mWeekBar = Utils.findRequiredViewAsType(source, R.id.week_bar_day_1, "field 'mWeekBar'", TextView.class);
  }

  @Override
  public void unbind() {

    TaskCalendarViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder's view fields are nulled so it holds no views after unbinding.
    target.mCalendarView = null;
    target.mMainLayout = null;
    target.mCalendarLayout = null;
    target.mMonth = null;
    target.mPreviousMonth = null;
    target.mNextMonth = null;
    target.mMonthView = null;
    target.mWeekBar = null;

    // The click listeners are removed from the saved label views so those views no longer
    // reference the holder.
    previousMonthView.setOnClickListener(null);
    previousMonthView = null;
    nextMonthView.setOnClickListener(null);
    nextMonthView = null;
  }
}
