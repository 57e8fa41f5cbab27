/*
 * Binds the thumbnail, album count and progress bar into a PostUploadViewHolder, and clears them
 * on unbind, which can succeed only once. Subclass bindings call this constructor first and this
 * unbind last.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.FokoImageView;

public class PostUploadViewHolder_ViewBinding implements Unbinder {
  private PostUploadViewHolder target;

  public PostUploadViewHolder_ViewBinding(PostUploadViewHolder target, View source) {
    this.target = target;

    target.mImgThumbnail = Utils.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'mImgThumbnail'", FokoImageView.class);
    target.mTxtAlbumNumber = Utils.findRequiredViewAsType(source, R.id.txt_album_number, "field 'mTxtAlbumNumber'", TextView.class);
    // The progress bar is optional: a layout without it leaves the field null, which
    // PostUploadViewHolder checks before each use.
    target.mUploadProgress = Utils.findOptionalViewAsType(source, R.id.feed_item_uploading_progress, "field 'mUploadProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PostUploadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgThumbnail = null;
    target.mTxtAlbumNumber = null;
    target.mUploadProgress = null;
  }
}
