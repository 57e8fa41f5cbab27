/*
 * Binds the draft task holder's label view and clears it on unbind, which throws if called a
 * second time.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectDraftTaskItemViewHolder_ViewBinding implements Unbinder {
  private ProjectDraftTaskItemViewHolder target;

  /**
   * No click listener captures target here, so the constructor parameter need not be final.
   */
  public ProjectDraftTaskItemViewHolder_ViewBinding(ProjectDraftTaskItemViewHolder target,
      View source) {
    this.target = target;

    target.mLabel = Utils.findRequiredViewAsType(source, R.id.project_draft_item_label, "field 'mLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectDraftTaskItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the label was bound, so clearing it fully releases this binding.
    target.mLabel = null;
  }
}
