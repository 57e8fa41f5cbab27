/*
 * Looks up the calendar RecyclerView by id and assigns it to the fragment's field, on top of the
 * base fragment binding. On unbind it nulls that field before the base class clears its own. A
 * second unbind throws because the target was already cleared.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;

public class TaskCalendarFragment_ViewBinding extends FKFragment_ViewBinding {
    private TaskCalendarFragment target;

    @UiThread
    public TaskCalendarFragment_ViewBinding(TaskCalendarFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_calendar_recycler_view, "field 'mRecyclerView'", TaskCalendarRecyclerView.class);
    }

    @Override
    public void unbind() {
        TaskCalendarFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}
