/*
 * Binds the schedule fragment's RecyclerView after the parent binding has bound its own fields.
 * unbind clears this class's field first and then hands off to the parent unbind, and it throws if
 * called twice.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskScheduleDetails;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;

public class ServicesTaskScheduleDetailsFragment_ViewBinding extends FKFragment_ViewBinding {
  private ServicesTaskScheduleDetailsFragment target;

  @UiThread
  public ServicesTaskScheduleDetailsFragment_ViewBinding(ServicesTaskScheduleDetailsFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Binding fails if the fragment layout has no RecyclerView with id recyclerview.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServicesTaskScheduleDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
