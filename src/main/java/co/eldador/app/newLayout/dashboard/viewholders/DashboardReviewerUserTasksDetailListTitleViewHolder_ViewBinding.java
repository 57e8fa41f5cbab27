/*
 * Finds the title and message text views by id in the row view and assigns them to the title
 * holder. unbind nulls them again.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class DashboardReviewerUserTasksDetailListTitleViewHolder_ViewBinding implements Unbinder {
    private DashboardReviewerUserTasksDetailListTitleViewHolder target;

    @UiThread
    public DashboardReviewerUserTasksDetailListTitleViewHolder_ViewBinding(DashboardReviewerUserTasksDetailListTitleViewHolder target,
                                                                           View source) {
        this.target = target;

        // Both lookups throw if the id is missing from the source view or the view is not a
        // TextView.
        target.mListItemTitle = Utils.findRequiredViewAsType(source,
                R.id.dashboard_reviewer_task_detail_list_item_title, "field 'mListItemTitle'", TextView.class);
        target.mDirectMessage = Utils.findRequiredViewAsType(source,
                R.id.dashboard_reviewer_task_detail_list_item_message, "field 'mDirectMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        DashboardReviewerUserTasksDetailListTitleViewHolder target = this.target;
        // unbind may run only once; a second call throws because the target has already been
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mListItemTitle = null;
        target.mDirectMessage = null;
    }
}
