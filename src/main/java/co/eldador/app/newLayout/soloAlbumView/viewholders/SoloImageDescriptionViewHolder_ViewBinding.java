/*
 * Looks up the description TextView in the given layout and assigns it to the holder; unbind
 * clears that field and can run only once.
 */
package co.eldador.app.newLayout.soloAlbumView.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class SoloImageDescriptionViewHolder_ViewBinding implements Unbinder {
  private SoloImageDescriptionViewHolder target;

  public SoloImageDescriptionViewHolder_ViewBinding(SoloImageDescriptionViewHolder target,
      View source) {
    this.target = target;

    // Throws if the view is missing or is not a TextView.
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.solo_image_view_description, "field 'mDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    SoloImageDescriptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescription = null;
  }
}
