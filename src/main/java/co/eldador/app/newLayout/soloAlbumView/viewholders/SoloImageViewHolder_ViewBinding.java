/*
 * Assigns the photo ImageView and its ConstraintLayout background from the layout to
 * SoloImageViewHolder; unbind clears both fields and throws if run a second time.
 */
package co.eldador.app.newLayout.soloAlbumView.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class SoloImageViewHolder_ViewBinding implements Unbinder {
  private SoloImageViewHolder target;

  public SoloImageViewHolder_ViewBinding(SoloImageViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type.
    target.mSoloImageView = Utils.findRequiredViewAsType(source, R.id.solo_image_view, "field 'mSoloImageView'", ImageView.class);
    target.mPhotoBackground = Utils.findRequiredViewAsType(source, R.id.solo_image_view_background, "field 'mPhotoBackground'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SoloImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSoloImageView = null;
    target.mPhotoBackground = null;
  }
}
