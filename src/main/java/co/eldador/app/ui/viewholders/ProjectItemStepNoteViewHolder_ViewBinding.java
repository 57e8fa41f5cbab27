/*
 * Butter Knife binding for ProjectItemStepNoteViewHolder: the constructor fills the holder's note
 * field from the row view, and unbind sets that field back to null.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.ui.viewcomponents.AutoCompleteTagMentionTextView;
import co.eldador.app.R;

/**
 * Binds the view of ProjectItemStepNoteViewHolder (butterknife's generated binding). unbind may be called only once.
 */
public class ProjectItemStepNoteViewHolder_ViewBinding implements Unbinder {
  private ProjectItemStepNoteViewHolder target;

  public ProjectItemStepNoteViewHolder_ViewBinding(ProjectItemStepNoteViewHolder target, View source) {
    this.target = target;

    // Throws when the layout has no view with this id or that view is not an
    // AutoCompleteTagMentionTextView, so a layout mismatch fails when the row is bound.
    target.mNote = Utils.findRequiredViewAsType(source, R.id.project_item_step_note, "field 'mNote'", AutoCompleteTagMentionTextView.class);
  }

  @Override
  public void unbind() {
    ProjectItemStepNoteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNote = null;
  }
}
