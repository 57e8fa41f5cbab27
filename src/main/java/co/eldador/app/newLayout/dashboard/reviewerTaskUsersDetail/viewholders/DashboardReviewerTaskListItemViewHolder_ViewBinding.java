/*
 * Connects DashboardReviewerTaskListItemViewHolder to its four views. The main layout is both a
 * field and the click target, wired to itemClicked through a debouncing listener. The name and
 * status are text views, and the message view is kept as a plain View. Each lookup fails at
 * construction if the id is missing or, for typed fields, if the view is the wrong class. unbind
 * clears the fields and the listener once.
 */
package co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class DashboardReviewerTaskListItemViewHolder_ViewBinding implements Unbinder {
    private DashboardReviewerTaskListItemViewHolder target;

    /**
     * Keeps the main layout so that unbind can remove its click listener.
     */
    private View view2131297147;

    public DashboardReviewerTaskListItemViewHolder_ViewBinding(final DashboardReviewerTaskListItemViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.main_layout, "field 'mMainLayout' and method 'itemClicked'");
        target.mMainLayout = Utils.castView(view, R.id.main_layout, "field 'mMainLayout'", ConstraintLayout.class);
        view2131297147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemClicked();
            }
        });
        target.mTaskUserName = Utils.findRequiredViewAsType(source, R.id.dashboard_reviewer_task_detail_list_item_name, "field 'mTaskUserName'", TextView.class);
        target.mTaskItemStatus = Utils.findRequiredViewAsType(source, R.id.dashboard_reviewer_task_detail_list_item_status, "field 'mTaskItemStatus'", TextView.class);
        // Kept as a plain View because the holder only sets its background.
        target.mTaskItemMessage = Utils.findRequiredView(source, R.id.dashboard_reviewer_task_detail_list_item_message, "field 'mTaskItemMessage'");
    }

    @Override
    public void unbind() {
        DashboardReviewerTaskListItemViewHolder target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainLayout = null;
        target.mTaskUserName = null;
        target.mTaskItemStatus = null;
        target.mTaskItemMessage = null;

        view2131297147.setOnClickListener(null);
        view2131297147 = null;
    }
}
