/*
 * Finds the four row views by id and assigns them to the task row holder. It also gives
 * main_layout a debouncing click listener that calls the holder's click method. unbind nulls the
 * fields, removes the listener and drops the view reference; a second unbind throws.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class DashboardReviewerUserTasksDetailListViewHolder_ViewBinding implements Unbinder {
    private DashboardReviewerUserTasksDetailListViewHolder target;

    /**
     * Kept so that unbind can remove the listener it installed.
     */
    private View mainLayoutView;

    @UiThread
    public DashboardReviewerUserTasksDetailListViewHolder_ViewBinding(final DashboardReviewerUserTasksDetailListViewHolder target,
                                                                      View source) {
        this.target = target;

        target.mTaskListItemName = Utils.findRequiredViewAsType(source,
                R.id.dashboard_reviewer_task_detail_list_item_name, "field 'mTaskListItemName'", TextView.class);
        target.mRoundHashAndDate = Utils.findRequiredViewAsType(source,
                R.id.dashboard_reviewer_task_detail_list_round_hash, "field 'mRoundHashAndDate'", TextView.class);
        target.mTaskItemStatus = Utils.findRequiredViewAsType(source,
                R.id.dashboard_reviewer_task_detail_list_item_status, "field 'mTaskItemStatus'", TextView.class);
        // The message view is looked up as a plain View, so only its presence is checked, not its
        // type.
        target.mTaskItemMessage = Utils.findRequiredView(source,
                R.id.dashboard_reviewer_task_detail_list_item_message, "field 'mTaskItemMessage'");

        // The description names the click method, so an error for a missing main_layout points to
        // the handler that needed it.
        mainLayoutView = Utils.findRequiredView(source, R.id.main_layout, "method 'onDashboardReviewerTaskDetailListItemMessageClick'");
        // DebouncingOnClickListener ignores taps that arrive before the previous tap has been
        // handled, so quick double taps post only one event.
        mainLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDashboardReviewerTaskDetailListItemMessageClick();
            }
        });
    }

    @Override
    public void unbind() {
        DashboardReviewerUserTasksDetailListViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTaskListItemName = null;
        target.mRoundHashAndDate = null;
        target.mTaskItemStatus = null;
        target.mTaskItemMessage = null;
        // The listener is removed so the row view no longer refers to the holder after unbind.
        mainLayoutView.setOnClickListener(null);
        mainLayoutView = null;
    }
}
