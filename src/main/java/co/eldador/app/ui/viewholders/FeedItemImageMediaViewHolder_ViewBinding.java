/*
 * Binds the image row's layout, spinner, image and arrow views, and attaches the debounced tap
 * handler to the image view itself. Every lookup is required. unbind nulls the fields, detaches
 * the listener, and throws on a second call.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.FokoImageView;

public class FeedItemImageMediaViewHolder_ViewBinding implements Unbinder {
  private FeedItemImageMediaViewHolder target;

  /**
   * Image view, kept only so unbind can remove its click listener.
   */
  private View view2131296812;

  public FeedItemImageMediaViewHolder_ViewBinding(final FeedItemImageMediaViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.feed_item_image_media_layout, "field 'mLayout'", FrameLayout.class);
    target.mUploading = Utils.findRequiredViewAsType(source, R.id.dm_uploading_progress, "field 'mUploading'", ProgressBar.class);
    // One lookup serves both mImageView and onImageClick; castView then checks that the view is
    // the custom image view type.
    view = Utils.findRequiredView(source, R.id.feed_item_image_media_image, "field 'mImageView' and method 'onImageClick'");
    target.mImageView = Utils.castView(view, R.id.feed_item_image_media_image, "field 'mImageView'", FokoImageView.class);
    view2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
    target.mLeftArrow = Utils.findRequiredViewAsType(source, R.id.album_left_arrow, "field 'mLeftArrow'", ImageView.class);
    target.mRightArrow = Utils.findRequiredViewAsType(source, R.id.album_right_arrow, "field 'mRightArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeedItemImageMediaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mUploading = null;
    target.mImageView = null;
    target.mLeftArrow = null;
    target.mRightArrow = null;

    // Clearing the listener drops the anonymous class's reference to the holder.
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
  }
}
