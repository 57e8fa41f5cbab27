/*
 * Binds the template-info holder's two text views and routes debounced clicks on the link view to
 * onTemplateLinkClick. unbind clears both fields and the listener and throws if called again.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectCreateItemTemplateInfoViewHolder_ViewBinding implements Unbinder {
  private ProjectCreateItemTemplateInfoViewHolder target;

  private View view2131296803;

  public ProjectCreateItemTemplateInfoViewHolder_ViewBinding(final ProjectCreateItemTemplateInfoViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTemplateInfoText = Utils.findRequiredViewAsType(source, R.id.project_create_item_template_info_text, "field 'mTemplateInfoText'", TextView.class);
    // One lookup serves both the field and the click method, so the description string names both
    // for the exception raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.project_create_item_template_use, "field 'mTemplateLink' and method 'onTemplateLinkClick'");
    // castView confirms the found view is a TextView before it is assigned to the field.
    target.mTemplateLink = Utils.castView(view, R.id.project_create_item_template_use, "field 'mTemplateLink'", TextView.class);
    view2131296803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateLinkClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProjectCreateItemTemplateInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTemplateInfoText = null;
    target.mTemplateLink = null;

    // Detaching the listener releases the captured target so the link view does not keep the
    // holder alive.
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
  }
}
