/*
 * Connects DashboardReviewerTaskItemTitleViewHolder to its title text view and fails at
 * construction if the view is missing or is not a TextView. unbind clears that reference.
 */
package co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class DashboardReviewerTaskItemTitleViewHolder_ViewBinding implements Unbinder {
    private DashboardReviewerTaskItemTitleViewHolder target;

    public DashboardReviewerTaskItemTitleViewHolder_ViewBinding(DashboardReviewerTaskItemTitleViewHolder target, View source) {
        this.target = target;

        target.mTaskItemTitle = Utils.findRequiredViewAsType(source, R.id.dashboard_reviewer_task_detail_title, "field 'mTaskItemTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        DashboardReviewerTaskItemTitleViewHolder target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTaskItemTitle = null;
    }
}
