/*
 * Wires the assigned-task row's two extra views into its holder and clears them again, on top of
 * the base task row binding that the super calls handle. The constructor looks up each view by id
 * and assigns it to the holder's field. Unbind nulls those fields and then lets the base class
 * clear its own.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskAssigned.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.tasks.fokoudTask.viewholders.TaskItemViewHolder_ViewBinding;

public class TaskAssignedItemViewHolder_ViewBinding extends TaskItemViewHolder_ViewBinding {
    private TaskAssignedItemViewHolder target;

    @UiThread
    public TaskAssignedItemViewHolder_ViewBinding(TaskAssignedItemViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.mTaskStatus = Utils.findRequiredViewAsType(source, R.id.task_status, "field 'mTaskStatus'", TextView.class);
        target.mMultiComplete = Utils.findRequiredViewAsType(source, R.id.task_multi_complete, "field 'mMultiComplete'", ImageView.class);
    }

    @Override
    public void unbind() {
        TaskAssignedItemViewHolder target = this.target;
        // A second unbind throws here because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTaskStatus = null;
        target.mMultiComplete = null;

        super.unbind();
    }
}
