/*
 * Fills the text panel holder's answer field, note field, both error layouts and the answer's
 * error message from the row's root. Each lookup checks type and throws at bind time if a view is
 * missing or of the wrong type. No click listeners are set, so unbind only nulls the five fields
 * and forbids a second call.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.AutoCompleteTagMentionTextView;

public class ProjectItemStepTextPanelViewHolder_ViewBinding implements Unbinder {
  private ProjectItemStepTextPanelViewHolder target;

  public ProjectItemStepTextPanelViewHolder_ViewBinding(ProjectItemStepTextPanelViewHolder target,
      View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.project_item_step_text, "field 'mText'", EditText.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.project_item_step_note, "field 'mNote'", AutoCompleteTagMentionTextView.class);
    target.mTextErrorLayout = Utils.findRequiredViewAsType(source, R.id.text_error_layout, "field 'mTextErrorLayout'", LinearLayout.class);
    // error_message is searched from the whole row, so this field gets whichever view with that id
    // findViewById finds first. The holder looks up the note's own error message separately.
    target.mTextErrorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'mTextErrorMessage'", TextView.class);
    target.mNoteErrorLayout = Utils.findRequiredViewAsType(source, R.id.note_error_layout, "field 'mNoteErrorLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProjectItemStepTextPanelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mNote = null;
    target.mTextErrorLayout = null;
    target.mTextErrorMessage = null;
    target.mNoteErrorLayout = null;
  }
}
