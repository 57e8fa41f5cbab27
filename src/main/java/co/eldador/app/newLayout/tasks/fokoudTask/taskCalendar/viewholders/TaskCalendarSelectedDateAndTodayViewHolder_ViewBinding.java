/*
 * Binding class that connects the date-and-today row to its layout. The constructor looks up the
 * Today button and the date label in the source view, assigns them to the holder's fields and
 * routes button clicks to onTodayClick. unbind undoes all of this and may run only once per
 * binding.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class TaskCalendarSelectedDateAndTodayViewHolder_ViewBinding implements Unbinder {
  private TaskCalendarSelectedDateAndTodayViewHolder target;

  private View todayButtonView;

  public TaskCalendarSelectedDateAndTodayViewHolder_ViewBinding(
      final TaskCalendarSelectedDateAndTodayViewHolder target, final View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.task_calendar_today, "field 'mTodayButton' and method 'onTodayClick'");
    target.mTodayButton = Utils.castView(view, R.id.task_calendar_today, "field 'mTodayButton'", Button.class);
    // The button is kept so unbind can later detach its click listener.
    todayButtonView = view;
    // DebouncingOnClickListener passes only one click through at a time, which prevents several
    // Today events from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {

        target.onTodayClick();
      }
    });
    target.mSelectedCalendarDate = Utils.findRequiredViewAsType(source, R.id.task_calendar_selected_date, "field 'mSelectedCalendarDate'", TextView.class);
  }

  @Override
  public void unbind() {

    TaskCalendarSelectedDateAndTodayViewHolder target = this.target;
    // Clearing target to null marks the binding as used, so a second unbind throws instead of
    // dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTodayButton = null;
    target.mSelectedCalendarDate = null;

    // Removing the listener drops the anonymous listener's reference to the holder.
    todayButtonView.setOnClickListener(null);
    todayButtonView = null;
  }
}
