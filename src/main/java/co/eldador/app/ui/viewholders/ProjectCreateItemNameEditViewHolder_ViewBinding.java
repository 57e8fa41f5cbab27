/*
 * Looks up the three views a name-edit item needs in the given root view and stores them in the
 * holder's fields, then clears them again on unbind. The constructor fails fast if any id is
 * absent from the layout or the view has another type. unbind may run only once: a second call
 * finds target already null and throws.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectCreateItemNameEditViewHolder_ViewBinding implements Unbinder {
  private ProjectCreateItemNameEditViewHolder target;

  public ProjectCreateItemNameEditViewHolder_ViewBinding(ProjectCreateItemNameEditViewHolder target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.project_create_item_name_edit, "field 'mName'", EditText.class);
    target.mTextErrorLayout = Utils.findRequiredViewAsType(source, R.id.task_item_name_error_layout, "field 'mTextErrorLayout'", LinearLayout.class);
    target.mTextErrorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'mTextErrorMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectCreateItemNameEditViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mTextErrorLayout = null;
    target.mTextErrorMessage = null;
  }
}
