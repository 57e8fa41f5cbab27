/*
 * Shows two spinners on the reviewer overview, one for task type and one for task range. Each
 * change is broadcast as a DashboardReviewerOverviewOptionsChangeEvent holding both current
 * choices. The constructor fills each spinner with its enum's display names in declaration order.
 * updateViewWithData then selects the entries from the view model and attaches the listeners.
 * Choices travel through the spinners as strings and are mapped back to enum values with
 * getValueForDisplayName.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.BindView;

import co.eldador.app.FokoTypes.ReviewerTaskRangeType;
import co.eldador.app.FokoTypes.ReviewerTaskType;
import co.eldador.app.R;
import co.eldador.app.components.spinner.SpinnerOptionAdapter;
import co.eldador.app.newLayout.dashboard.event.DashboardReviewerOverviewOptionsChangeEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DashboardReviewerTaskOverviewSpinnerViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.reviewer_task_type_spinner)
    Spinner mOverviewTaskTypeSpinner;
    @BindView(R.id.reviewer_task_range_type_spinner)
    Spinner mOverviewTaskRangeTypeSpinner;

    /**
     * Stored from the view model on each bind; events read the spinners' own selected entries.
     */
    private ReviewerTaskRangeType mTaskRangeType;
    private ReviewerTaskType mTaskType;

    public DashboardReviewerTaskOverviewSpinnerViewHolder(View itemView) {
        super(itemView);

        // Adapter positions follow enum declaration order, which updateViewWithData relies on when
        // it selects by ordinal.
        List<String> reviewerTaskType = new ArrayList<>();
        for (ReviewerTaskType taskType : ReviewerTaskType.values()) {
            reviewerTaskType.add(taskType.getDisplayName());
        }

        SpinnerOptionAdapter reviewerTaskTypeAdapter = new SpinnerOptionAdapter(itemView.getContext(), R.layout.spinner_option, reviewerTaskType);
        reviewerTaskTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mOverviewTaskTypeSpinner.setAdapter(reviewerTaskTypeAdapter);

        List<String> reviewerTaskRangeType = new ArrayList<>();
        for (ReviewerTaskRangeType taskRangeType : ReviewerTaskRangeType.values()) {
            reviewerTaskRangeType.add(taskRangeType.getDisplayName());
        }

        SpinnerOptionAdapter reviewerTaskRangeTypeAdapter = new SpinnerOptionAdapter(itemView.getContext(), R.layout.spinner_option, reviewerTaskRangeType);
        reviewerTaskRangeTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mOverviewTaskRangeTypeSpinner.setAdapter(reviewerTaskRangeTypeAdapter);
    }

    /**
     * Each call replaces any listeners set by an earlier bind, since a spinner holds a single
     * item-selected listener.
     */
    public void addListenerOnSpinnerItemSelection() {
        mOverviewTaskTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {

                // The event pairs the newly picked type with the range spinner's current entry, so
                // a change in one spinner reports both values.
                String selectedTaskType = getSelectedOption(parent, position);
                EventBus.getDefault().post(new DashboardReviewerOverviewOptionsChangeEvent(ReviewerTaskType.getValueForDisplayName(selectedTaskType), ReviewerTaskRangeType.getValueForDisplayName(mOverviewTaskRangeTypeSpinner.getSelectedItem().toString())));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mOverviewTaskRangeTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // Mirrors the type listener: the picked range is paired with the type spinner's
                // current entry.
                String selectedTaskRangeType = getSelectedOption(parent, position);
                EventBus.getDefault().post(new DashboardReviewerOverviewOptionsChangeEvent(ReviewerTaskType.getValueForDisplayName(mOverviewTaskTypeSpinner.getSelectedItem().toString()), ReviewerTaskRangeType.getValueForDisplayName(selectedTaskRangeType)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    // Position 0 is treated as the item at position 1.
    private String getSelectedOption(AdapterView parent, int position) {
        // getItemAtPosition returns the adapter's display string, and toString gives back the name
        // that getValueForDisplayName maps to an enum value.
        Object count = parent.getItemAtPosition(position);
        if (position == 0) {
            count = parent.getItemAtPosition(position + 1);
            return count.toString();
        } else {
            return count.toString();
        }
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);

        DashboardReviewerTaskOverviewSpinnerViewModelProtocol overviewSpinnerVIewModel = (DashboardReviewerTaskOverviewSpinnerViewModelProtocol) item.getData();

        mTaskRangeType = overviewSpinnerVIewModel.getTaskRangeType();
        mTaskType = overviewSpinnerVIewModel.getTaskType();

        // Selects by ordinal plus one, e.g. an enum's first constant selects position 1. Passing
        // false asks the spinner not to animate the change.
        mOverviewTaskTypeSpinner.setSelection(mTaskType.ordinal() + 1, false);
        mOverviewTaskRangeTypeSpinner.setSelection(mTaskRangeType.ordinal() + 1, false);
        // Listeners are attached again after the selections are set, on every bind.
        addListenerOnSpinnerItemSelection();
    }

}
