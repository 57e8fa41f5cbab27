/*
 * Attaches the note TextView to TaskItemNoteViewHolder and clears it on unbind, leaving the shared
 * task-card click wiring to TaskItemViewHolder_ViewBinding.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class TaskItemNoteViewHolder_ViewBinding extends TaskItemViewHolder_ViewBinding {
  private TaskItemNoteViewHolder target;

  public TaskItemNoteViewHolder_ViewBinding(TaskItemNoteViewHolder target, View view) {
    super(target, view);
    this.target = target;

    target.mTextNote = Utils.findRequiredViewAsType(view, R.id.task_item_note_comment_text, "field 'mTextNote'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskItemNoteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each binding level clears only its own fields and target, then super.unbind clears the
    // parent's level, which keeps its own separate target reference.
    target.mTextNote = null;

    super.unbind();
  }
}
