/*
 * Binds FeedItemAlbumMediaViewHolder's layout, progress bar, carousel list and two chevron image
 * views from the source view. It throws if any required id is missing or has another type. Both
 * chevrons also get debounced click listeners that call the holder's left and right chevron
 * handlers. unbind clears the holder's fields and then uses the separately kept chevron references
 * to detach those listeners; calling it twice throws.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class FeedItemAlbumMediaViewHolder_ViewBinding implements Unbinder {
  private FeedItemAlbumMediaViewHolder target;

  /**
   * Kept apart from the holder's fields because unbind nulls those fields before it removes the
   * listeners.
   */
  private View leftChevronView;

  private View rightChevronView;

  public FeedItemAlbumMediaViewHolder_ViewBinding(final FeedItemAlbumMediaViewHolder target,
      View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.feed_item_album_media_layout, "field 'mLayout'", FrameLayout.class);
    target.mUploading = Utils.findRequiredViewAsType(source, R.id.dm_uploading_progress, "field 'mUploading'", ProgressBar.class);
    target.mAlbumItems = Utils.findRequiredViewAsType(source, R.id.feed_item_album_media_images, "field 'mAlbumItems'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.feed_item_album_media_left_chevron, "field 'mLeftChevron' and method 'onLeftChevronClick'");
    target.mLeftChevron = Utils.castView(view, R.id.feed_item_album_media_left_chevron, "field 'mLeftChevron'", ImageView.class);
    leftChevronView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftChevronClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_item_album_media_right_chevron, "field 'mRightChevron' and method 'onRightChevronClick'");
    target.mRightChevron = Utils.castView(view, R.id.feed_item_album_media_right_chevron, "field 'mRightChevron'", ImageView.class);
    rightChevronView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightChevronClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedItemAlbumMediaViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mUploading = null;
    target.mAlbumItems = null;
    target.mLeftChevron = null;
    target.mRightChevron = null;

    leftChevronView.setOnClickListener(null);
    leftChevronView = null;
    rightChevronView.setOnClickListener(null);
    rightChevronView = null;
  }
}
