/*
 * Binds the row that shows the selected date and a Today button. On each bind it reads a
 * view-model protocol from the recycler item, styles the button by whether today is selected, and
 * shows the formatted selected date. Tapping the button posts a TodayButtonClickEvent on the
 * default EventBus and leaves the handling to whatever subscribes to it.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.events.TodayButtonClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import de.greenrobot.event.EventBus;

public class TaskCalendarSelectedDateAndTodayViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.task_calendar_today)
    Button mTodayButton;
    @BindView(R.id.task_calendar_selected_date)
    TextView mSelectedCalendarDate;

    public TaskCalendarSelectedDateAndTodayViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {

        super.updateViewWithData(recyclerViewItem);
        // The item's data must implement the protocol, or this cast throws ClassCastException.
        TaskCalendarSelectedDateAndTodayViewModelProtocol viewModelProtocol = (TaskCalendarSelectedDateAndTodayViewModelProtocol) recyclerViewItem.getData();

        // When today is selected the button gets the plain black-border background; any other date
        // gets the black border with white fill.
        mTodayButton.setBackground(viewModelProtocol.isTodaySelected()
                ? itemView.getContext().getDrawable(R.drawable.rounded_button_black_border)
                : itemView.getContext().getDrawable(R.drawable.rounded_button_black_border_white_fill));

        // The selected date is formatted by the same view model, so the label uses the
        // month-and-day form built in the base class.
        mSelectedCalendarDate.setText(viewModelProtocol.getFormattedDate(viewModelProtocol.getSelectedDate()));
    }

    @OnClick(R.id.task_calendar_today)
    public void onTodayClick() {

        // This row does not change the calendar itself; it only broadcasts the tap to subscribers.
        EventBus.getDefault().post(new TodayButtonClickEvent());
    }

}
