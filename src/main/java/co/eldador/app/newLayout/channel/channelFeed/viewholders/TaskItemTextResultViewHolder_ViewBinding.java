/*
 * Attaches the result TextView and a debounced child_layout click to TaskItemTextResultViewHolder.
 * On unbind it reverses both before PostCardViewHolder_ViewBinding releases the base card
 * bindings.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class TaskItemTextResultViewHolder_ViewBinding extends PostCardViewHolder_ViewBinding {
  private TaskItemTextResultViewHolder target;

  private View childLayoutView;

  public TaskItemTextResultViewHolder_ViewBinding(final TaskItemTextResultViewHolder target, View view) {
    super(target, view);
    this.target = target;

    // Lookups use the given view as their root, so the layout must contain both
    // task_item_text_result and child_layout; if either is missing, the required lookup throws.
    target.mTextResult = Utils.findRequiredViewAsType(view, R.id.task_item_text_result, "field 'mTextResult'", TextView.class);

    View view2;
    view2 = Utils.findRequiredView(view, R.id.child_layout, "method 'onTaskItemTextResultClicked'");
    childLayoutView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTaskItemTextResultClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TaskItemTextResultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextResult = null;

    // Removing the listener stops a later tap from calling into a holder whose bindings have been
    // cleared.
    childLayoutView.setOnClickListener(null);
    childLayoutView = null;

    super.unbind();
  }
}
