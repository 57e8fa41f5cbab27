/*
 * Shows a dropdown of reviewer task ranges in a dashboard list row and reports the user's choice
 * on the default EventBus. The constructor fills the spinner once with the display names of every
 * ReviewerTaskRangeType. Each bind preselects the range taken from the row's view model and then
 * attaches the listener. The listener maps each selection back to a range and posts it as a range
 * change event. A tap on the message view posts a separate list item click event.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoTypes.ReviewerTaskRangeType;
import co.eldador.app.R;
import co.eldador.app.components.spinner.SpinnerOptionAdapter;
import co.eldador.app.newLayout.dashboard.event.DashboardReviewerUserTaskRangeChangeEvent;
import co.eldador.app.newLayout.dashboard.event.DashboardReviewerUserTasksDetailListItemClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DashboardReviewerUserTasksDetailSpinnerViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.dashboard_reviewer_user_tasks_detail_spinner) Spinner mTaskRangeTypeSpinner;
    /**
     * Range applied at the latest bind.
     */
    private ReviewerTaskRangeType mTaskRangeType;

    public DashboardReviewerUserTasksDetailSpinnerViewHolder(@NonNull View itemView) {
        super(itemView);

        List<String> spinnerData = new ArrayList<>();
        // Items follow enum declaration order, so an item's adapter index equals its type's
        // ordinal.
        for (ReviewerTaskRangeType taskRangeType: ReviewerTaskRangeType.values()) {
            spinnerData.add(taskRangeType.getDisplayName());
        }

        //Creating the adapter with the range type display names
        SpinnerOptionAdapter adapter = new SpinnerOptionAdapter(itemView.getContext(), R.layout.spinner_option, spinnerData);
        // The closed spinner uses R.layout.spinner_option and the open list uses the platform's
        // simple dropdown row.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the adapter data on the Spinner
        mTaskRangeTypeSpinner.setAdapter(adapter);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);

        // The cast throws ClassCastException unless the row data implements the spinner protocol.
        DashboardReviewerUserTasksSpinnerViewModelProtocol data = (DashboardReviewerUserTasksSpinnerViewModelProtocol) recyclerViewItem.getData();
        ReviewerTaskRangeType taskRangeType = data.getDefaultTaskRangeType();

        mTaskRangeType = taskRangeType;
        // The spinner position is the enum ordinal offset by one.
        mTaskRangeTypeSpinner.setSelection(taskRangeType.ordinal()+1, false);
        // setOnItemSelectedListener keeps a single listener, so rebinding a recycled holder
        // replaces the listener instead of stacking another one.
        addListenerOnSpinnerItemSelection();

    }

    public void addListenerOnSpinnerItemSelection() {

        mTaskRangeTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String option = getSelectedOption(parent, position);
                // The range is found by matching the item's text, which is the display name the
                // constructor put in the adapter.
                ReviewerTaskRangeType taskRangeType = ReviewerTaskRangeType.getValueForDisplayName(option);
                EventBus.getDefault().post(new DashboardReviewerUserTaskRangeChangeEvent(taskRangeType));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    private String getSelectedOption(AdapterView parent, int position) {
        // Position 0 is read as index 1 and every other position is read unchanged. For example,
        // positions 0 and 1 both yield the second display name, and position 2 yields the third.
        int displayPosition = position == 0 ? position+1 : position;
        return parent.getItemAtPosition(displayPosition).toString();
    }

    /**
     * Posts an event with no payload, and it is the message view that triggers it, not the
     * spinner.
     */
    @OnClick(R.id.dashboard_reviewer_task_detail_list_item_message)
    public void onDashboardReviewerTaskDetailMessageClick() {
        EventBus.getDefault().post(new DashboardReviewerUserTasksDetailListItemClickEvent());
    }


}
