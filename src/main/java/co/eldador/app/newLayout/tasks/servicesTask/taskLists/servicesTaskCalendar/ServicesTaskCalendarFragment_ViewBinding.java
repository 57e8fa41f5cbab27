/*
 * Binds and clears the calendar fragment's single text view, chaining to the base fragment
 * binding: super runs first when binding and last when unbinding. Calling unbind after the
 * bindings are already cleared throws IllegalStateException.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskCalendar;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;

public class ServicesTaskCalendarFragment_ViewBinding extends FKFragment_ViewBinding {
  private ServicesTaskCalendarFragment target;

  public ServicesTaskCalendarFragment_ViewBinding(ServicesTaskCalendarFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mScreenName = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mScreenName'", TextView.class);
  }

  @Override
  public void unbind() {
    ServicesTaskCalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScreenName = null;

    super.unbind();
  }
}
