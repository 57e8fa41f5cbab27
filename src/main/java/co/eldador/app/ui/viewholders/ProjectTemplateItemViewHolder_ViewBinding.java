/*
 * Connects ProjectTemplateItemViewHolder to its layout by storing the required template-name
 * TextView in mTemplateName, and clears it on unbind.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectTemplateItemViewHolder_ViewBinding implements Unbinder {
  private ProjectTemplateItemViewHolder target;

  public ProjectTemplateItemViewHolder_ViewBinding(ProjectTemplateItemViewHolder target,
      View source) {
    this.target = target;

    target.mTemplateName = Utils.findRequiredViewAsType(source, R.id.project_template_item_name,
        "field 'mTemplateName'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectTemplateItemViewHolder target = this.target;
    // Throws when called again after the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTemplateName = null;
  }
}
