/*
 * Looks up the description TextView by id in source and assigns it to the holder's field, throwing
 * if the view is missing or not a TextView. unbind nulls the field, and a second call throws
 * IllegalStateException.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ServicesTaskDetailsDescriptionViewHolder_ViewBinding implements Unbinder {
    private ServicesTaskDetailsDescriptionViewHolder target;

    public ServicesTaskDetailsDescriptionViewHolder_ViewBinding(ServicesTaskDetailsDescriptionViewHolder target, View source) {
        this.target = target;

        target.mTaskDescription = Utils.findRequiredViewAsType(source, R.id.task_details_description, "field 'mTaskDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        ServicesTaskDetailsDescriptionViewHolder target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any later unbind hit the null check above.
            this.target = null;
            target.mTaskDescription = null;
        }
    }
}
