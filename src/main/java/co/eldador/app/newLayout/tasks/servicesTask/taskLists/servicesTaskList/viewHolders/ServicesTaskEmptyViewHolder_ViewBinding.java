/*
 * Butter Knife binding for the empty-state holder. The constructor looks up both text views in the
 * row view and stores them on the holder, and unbind clears those references.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.viewHolders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ServicesTaskEmptyViewHolder_ViewBinding implements Unbinder {
    private ServicesTaskEmptyViewHolder target;

    public ServicesTaskEmptyViewHolder_ViewBinding(ServicesTaskEmptyViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different type;
        // the description string names the field in that error.
        target.mTaskEmpty = Utils.findRequiredViewAsType(source, R.id.task_empty, "field 'mTaskEmpty'", TextView.class);
        target.mTaskArchivedEmpty = Utils.findRequiredViewAsType(source, R.id.task_archived_empty, "field 'mTaskArchivedEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        ServicesTaskEmptyViewHolder target = this.target;
        // unbind may run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTaskEmpty = null;
        target.mTaskArchivedEmpty = null;
    }
}
