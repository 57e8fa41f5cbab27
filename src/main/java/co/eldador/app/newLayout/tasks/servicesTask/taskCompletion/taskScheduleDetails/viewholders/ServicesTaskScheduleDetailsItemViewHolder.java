/*
 * Displays one schedule-detail row and reports taps on its description. updateViewWithData casts
 * the row's data to the view-model protocol, then fills in the description, date and time labels
 * and shows or hides the due-date-enforced label. Tapping the description posts a
 * DescriptionClickEvent on the default EventBus with the text currently shown.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskScheduleDetails.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskScheduleDetails.events.DescriptionClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.DateUtils;

import de.greenrobot.event.EventBus;

public class ServicesTaskScheduleDetailsItemViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.summary_schedule_item_description)
    TextView mDescription;

    @BindView(R.id.summary_schedule_item_date)
    TextView mDate;

    @BindView(R.id.summary_schedule_item_time)
    TextView mTime;

    @BindView(R.id.summary_schedule_item_due_date_enforced)
    TextView mDueDateEnforced;

    public ServicesTaskScheduleDetailsItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);

        // This cast throws ClassCastException if the item's data does not implement
        // ServicesTaskScheduleDetailsItemViewModelProtocol, so only such items may be bound here.
        ServicesTaskScheduleDetailsItemViewModelProtocol viewModel =
                (ServicesTaskScheduleDetailsItemViewModelProtocol) item.getData();

        mDescription.setText(viewModel.getDescription());
        // GONE, not INVISIBLE, so the label takes no space when the due date is not enforced.
        mDueDateEnforced.setVisibility(viewModel.isEnforceDueDate() ? View.VISIBLE : View.GONE);

        // The same Date feeds both labels: this one shows its calendar day and the next shows its
        // time of day.
        mDate.setText(DateUtils.formatDateAsMonthDayYear(viewModel.getDate()));
        mTime.setText(DateUtils.formatDateAsSimpleTimestamp(viewModel.getDate()));
    }

    @OnClick(R.id.summary_schedule_item_description)
    public void onInfoButtonClick() {
        // The text is read from the view, not the view model, so the event carries whatever was
        // last bound into this holder.
        EventBus.getDefault().post(
                new DescriptionClickEvent(mDescription.getText().toString()));
    }
}
