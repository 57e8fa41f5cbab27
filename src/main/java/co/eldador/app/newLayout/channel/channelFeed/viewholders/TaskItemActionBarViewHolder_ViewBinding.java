/*
 * Finds the comment count view inside the item view, stores it on the holder and forwards taps on
 * it to the holder's click method. The parent bindings are set up first, and unbind clears this
 * class's references before it hands over to the parent unbind.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class TaskItemActionBarViewHolder_ViewBinding extends PostCardViewHolder_ViewBinding {
  private TaskItemActionBarViewHolder target;

  private View view2131296517;

  public TaskItemActionBarViewHolder_ViewBinding(TaskItemActionBarViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so every layout used with this holder
    // must contain it.
    view = Utils.findRequiredView(source, R.id.comment_count_text, "field 'commentCountText' and method 'onTaskItemCommentClicked'");
    target.commentCountText = Utils.castView(view, R.id.comment_count_text, "field 'commentCountText'", TextView.class);
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTaskItemCommentClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TaskItemActionBarViewHolder target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentCountText = null;

    view2131296517.setOnClickListener(null);
    view2131296517 = null;

    super.unbind();
  }
}
