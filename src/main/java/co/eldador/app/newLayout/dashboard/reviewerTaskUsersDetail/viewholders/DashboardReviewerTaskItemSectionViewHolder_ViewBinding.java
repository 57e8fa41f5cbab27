/*
 * Connects DashboardReviewerTaskItemSectionViewHolder to its views. The constructor looks up the
 * title and message-all views in source, and it fails if either one is missing or has the wrong
 * type. It also attaches a debouncing click listener that calls onMessageAllButtonClicked. unbind
 * clears those references and the listener, and may run only once.
 */
package co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class DashboardReviewerTaskItemSectionViewHolder_ViewBinding implements Unbinder {
    private DashboardReviewerTaskItemSectionViewHolder target;

    /**
     * Keeps the message-all view so that unbind can remove its click listener.
     */
    private View view2131296606;

    public DashboardReviewerTaskItemSectionViewHolder_ViewBinding(final DashboardReviewerTaskItemSectionViewHolder target, View source) {
        this.target = target;

        View view;
        target.mTaskSectionTitle = Utils.findRequiredViewAsType(source, R.id.dashboard_reviewer_task_detail_item_section_title, "field 'mTaskSectionTitle'", TextView.class);
        // This one view both fills mDirectMessageAll and receives the click listener.
        view = Utils.findRequiredView(source, R.id.dashboard_reviewer_task_detail_item_section_message_all, "field 'mDirectMessageAll' and method 'onMessageAllButtonClicked'");
        target.mDirectMessageAll = Utils.castView(view, R.id.dashboard_reviewer_task_detail_item_section_message_all, "field 'mDirectMessageAll'", TextView.class);
        view2131296606 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessageAllButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DashboardReviewerTaskItemSectionViewHolder target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTaskSectionTitle = null;
        target.mDirectMessageAll = null;

        view2131296606.setOnClickListener(null);
        view2131296606 = null;
    }
}
