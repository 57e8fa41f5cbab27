/*
 * Fills the banner holder's image and description fields from the source view by id and clears
 * them on unbind; neither view gets a listener.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectItemBannerViewHolder_ViewBinding implements Unbinder {
  private ProjectItemBannerViewHolder target;

  public ProjectItemBannerViewHolder_ViewBinding(ProjectItemBannerViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id.
    target.mBannerImage = Utils.findRequiredViewAsType(source, R.id.project_banner_image, "field 'mBannerImage'", ImageView.class);
    target.mBannerDescription = Utils.findRequiredViewAsType(source, R.id.project_banner_description, "field 'mBannerDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectItemBannerViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerImage = null;
    target.mBannerDescription = null;
  }
}
