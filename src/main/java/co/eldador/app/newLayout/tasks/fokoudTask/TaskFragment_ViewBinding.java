/*
 * Wires TaskFragment's tab layout and create-task button to their views and routes button clicks
 * to TaskFragment.onClick. The button view is kept in a field so that unbind can detach its click
 * listener. unbind clears this class's references before the superclass clears its own, and a
 * second call throws.
 */
package co.eldador.app.newLayout.tasks.fokoudTask;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class TaskFragment_ViewBinding extends FKFragment_ViewBinding {
  private TaskFragment target;

  private View view7f090126;

  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.create_task_button, "field 'mCreateTaskButton' and method 'onClick'");
    target.mCreateTaskButton = Utils.castView(view, R.id.create_task_button, "field 'mCreateTaskButton'", FloatingActionButton.class);
    view7f090126 = view;
    // Routes each accepted click to the fragment's onClick; the debouncing base drops rapid
    // repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mCreateTaskButton = null;

    view7f090126.setOnClickListener(null);
    view7f090126 = null;

    super.unbind();
  }
}
