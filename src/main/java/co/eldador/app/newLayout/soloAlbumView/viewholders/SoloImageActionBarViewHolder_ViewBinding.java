/*
 * Wires SoloImageActionBarViewHolder to its layout. The constructor looks up the download icon,
 * stores it on the holder and routes its clicks to onDownloadImageClicked; unbind reverses this
 * and can run once.
 */
package co.eldador.app.newLayout.soloAlbumView.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class SoloImageActionBarViewHolder_ViewBinding implements Unbinder {
  private SoloImageActionBarViewHolder target;

  /**
   * Keeps the clicked view so unbind can detach its listener after the holder's field is cleared.
   */
  private View view2131297744;

  public SoloImageActionBarViewHolder_ViewBinding(final SoloImageActionBarViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the message names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.solo_image_view_download, "field 'mDownloadImage' and method 'onDownloadImageClicked'");
    target.mDownloadImage = Utils.castView(view, R.id.solo_image_view_download, "field 'mDownloadImage'", ImageView.class);
    view2131297744 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadImageClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SoloImageActionBarViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDownloadImage = null;

    view2131297744.setOnClickListener(null);
    view2131297744 = null;
  }
}
