/*
 * Wires a photo step row's views to its view holder. The constructor looks up seven child views
 * from the row's root view and stores them in the holder's fields. It routes clicks on five of
 * those views to the holder's handlers. The constructor must run before the holder touches any of
 * those fields. unbind reverses the work once, clearing the fields and detaching the listeners so
 * the holder no longer reaches the views.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.FokoImage;

public class ProjectItemStepPhotoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in; unbind sets it to null, and that null is also the marker that the
   * bindings are already cleared.
   */
  private ProjectItemStepPhotoViewHolder target;

  /**
   * The clickable views are kept here, apart from the holder's fields, so that unbind can still
   * detach their listeners after it has nulled the holder's references.
   */
  private View mPhotoLocationView;

  private View mDeleteImageView;

  private View mEditImageView;

  private View mPhotoLocationDeleteView;

  private View mLayoutRetryView;

  public ProjectItemStepPhotoViewHolder_ViewBinding(ProjectItemStepPhotoViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view is not a FokoImage, so a layout without this view fails at bind time instead of later.
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.project_item_step_photo, "field 'mPhoto'", FokoImage.class);
    View view;
    // This view is both a field and a click target, so it is looked up once, cast for the field,
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.project_item_step_photo_location, "field 'mPhotoLocation' and method 'onLocationClick'");
    target.mPhotoLocation = Utils.castView(view, R.id.project_item_step_photo_location, "field 'mPhotoLocation'", TextView.class);
    mPhotoLocationView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a quick double tap calls onLocationClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.project_item_step_photo_delete, "field 'mDeleteImage' and method 'onPhotoDeleteClick'");
    target.mDeleteImage = Utils.castView(view, R.id.project_item_step_photo_delete, "field 'mDeleteImage'", ImageView.class);
    mDeleteImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.project_item_step_photo_edit, "field 'mEditImage' and method 'onPhotoEditClick'");
    target.mEditImage = Utils.castView(view, R.id.project_item_step_photo_edit, "field 'mEditImage'", ImageView.class);
    mEditImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.project_item_step_photo_location_delete, "field 'mPhotoLocationDelete' and method 'onLocationDeleteClick'");
    target.mPhotoLocationDelete = Utils.castView(view, R.id.project_item_step_photo_location_delete, "field 'mPhotoLocationDelete'", ImageView.class);
    mPhotoLocationDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationDeleteClick();
      }
    });
    // The progress bar only gets a field and no listener, so no stored view is kept for it.
    target.mUploadProgress = Utils.findRequiredViewAsType(source, R.id.project_item_step_photo_upload_progress, "field 'mUploadProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.project_item_step_photo_layout_retry, "field 'mLayoutRetry' and method 'onRetryClick'");
    target.mLayoutRetry = Utils.castView(view, R.id.project_item_step_photo_layout_retry, "field 'mLayoutRetry'", LinearLayout.class);
    mLayoutRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProjectItemStepPhotoViewHolder target = this.target;
    // A second call fails fast with IllegalStateException instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the null check above catches any later call.
    this.target = null;

    target.mPhoto = null;
    target.mPhotoLocation = null;
    target.mDeleteImage = null;
    target.mEditImage = null;
    target.mPhotoLocationDelete = null;
    target.mUploadProgress = null;
    target.mLayoutRetry = null;

    // Removing each listener drops the anonymous listener's reference to target, so the views no
    // longer keep the holder reachable.
    mPhotoLocationView.setOnClickListener(null);
    mPhotoLocationView = null;
    mDeleteImageView.setOnClickListener(null);
    mDeleteImageView = null;
    mEditImageView.setOnClickListener(null);
    mEditImageView = null;
    mPhotoLocationDeleteView.setOnClickListener(null);
    mPhotoLocationDeleteView = null;
    mLayoutRetryView.setOnClickListener(null);
    mLayoutRetryView = null;
  }
}
