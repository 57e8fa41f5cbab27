/*
 * Butter Knife binding for the task row holder. The constructor finds seven views by id, assigns
 * them to the holder's package-private fields, and attaches a click listener to the main layout
 * that calls onTaskItemClicked. The layout view is kept so unbind can remove that listener; unbind
 * also clears the holder fields and may run only once.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.viewHolders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.MiddleEllipsizeMultilineTextView;

public class ServicesTaskListItemViewHolder_ViewBinding implements Unbinder {
    private ServicesTaskListItemViewHolder target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View mainLayoutView;

    public ServicesTaskListItemViewHolder_ViewBinding(ServicesTaskListItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws when its id is missing or the view has a different type, naming the
        // field in the error. The title must be a MiddleEllipsizeMultilineTextView.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'mTitle'", MiddleEllipsizeMultilineTextView.class);
        target.mTaskStatus = Utils.findRequiredViewAsType(source, R.id.task_status, "field 'mTaskStatus'", TextView.class);
        target.mTaskProgressView = Utils.findRequiredViewAsType(source, R.id.task_item_due_progress, "field 'mTaskProgressView'", ConstraintLayout.class);
        target.mTaskItemDueProgressbar = Utils.findRequiredViewAsType(source, R.id.task_item_due_progressbar, "field 'mTaskItemDueProgressbar'", ProgressBar.class);
        target.mTaskItemDueCount = Utils.findRequiredViewAsType(source, R.id.task_item_task_due_count, "field 'mTaskItemDueCount'", TextView.class);
        target.mTaskRole = Utils.findRequiredViewAsType(source, R.id.task_role, "field 'mTaskRole'", TextView.class);
        target.mTaskTypeDate = Utils.findRequiredViewAsType(source, R.id.task_type_date, "field 'mTaskTypeDate'", TextView.class);

        View view;
        // The description names the click method for the error raised when main_layout is absent.
        view = Utils.findRequiredView(source, R.id.main_layout, "method 'onTaskItemClicked'");
        mainLayoutView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
        // double tap cannot launch two commands.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTaskItemClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ServicesTaskListItemViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mTaskStatus = null;
        target.mTaskProgressView = null;
        target.mTaskItemDueProgressbar = null;
        target.mTaskItemDueCount = null;
        target.mTaskRole = null;
        target.mTaskTypeDate = null;

        // Removing the listener releases the anonymous listener and, with it, its captured
        // reference to the holder.
        mainLayoutView.setOnClickListener(null);
        mainLayoutView = null;
    }
}
