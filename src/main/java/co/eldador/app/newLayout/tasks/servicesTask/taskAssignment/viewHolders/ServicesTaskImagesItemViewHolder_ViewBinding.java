/*
 * Connects ServicesTaskImagesItemViewHolder to its layout with Butter Knife. The constructor finds
 * eight views by id and stores each in the holder's matching field; the take-photo and add-photo
 * buttons also get click listeners that call onTakePhoto and onAddPhoto. unbind reverses this: it
 * nulls every field, detaches both listeners and drops its own references.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.viewHolders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ServicesTaskImagesItemViewHolder_ViewBinding implements Unbinder {
  private ServicesTaskImagesItemViewHolder target;

  /**
   * The button views are kept here so unbind can detach their listeners after the holder's fields
   * are nulled.
   */
  private View mTakePhotoView;

  private View mAddPhotoView;

  @UiThread
  public ServicesTaskImagesItemViewHolder_ViewBinding(final ServicesTaskImagesItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.services_task_assignment_item_number, "field 'mNumber'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.services_task_assignment_item_title, "field 'mTitle'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.services_task_assignment_item_description, "field 'mDescription'", TextView.class);
    target.mImageUploadCounter = Utils.findRequiredViewAsType(source, R.id.services_task_assignment_item_images_upload_counter, "field 'mImageUploadCounter'", TextView.class);
    // Lookup and type check are split so the same view can be stored and given a listener; a
    // missing id or a non-Button view fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.services_task_assignment_item_take_photo, "field 'mTakePhoto' and method 'onTakePhoto'");
    target.mTakePhoto = Utils.castView(view, R.id.services_task_assignment_item_take_photo, "field 'mTakePhoto'", Button.class);
    mTakePhotoView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap posts one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.services_task_assignment_item_add_photo, "field 'mAddPhoto' and method 'onAddPhoto'");
    target.mAddPhoto = Utils.castView(view, R.id.services_task_assignment_item_add_photo, "field 'mAddPhoto'", Button.class);
    mAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPhoto();
      }
    });
    target.mAddNote = Utils.findRequiredViewAsType(source, R.id.services_task_assignment_item_add_note, "field 'mAddNote'", Button.class);
    target.mMockImageView = Utils.findRequiredViewAsType(source, R.id.services_task_assignment_item_image_view_mock, "field 'mMockImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicesTaskImagesItemViewHolder target = this.target;
    // A second unbind throws rather than running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumber = null;
    target.mTitle = null;
    target.mDescription = null;
    target.mImageUploadCounter = null;
    target.mTakePhoto = null;
    target.mAddPhoto = null;
    target.mAddNote = null;
    target.mMockImageView = null;

    mTakePhotoView.setOnClickListener(null);
    mTakePhotoView = null;
    mAddPhotoView.setOnClickListener(null);
    mAddPhotoView = null;
  }
}
