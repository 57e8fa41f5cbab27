/*
 * Wires ShareFragment's view fields and click handlers to views found under a source layout, and
 * later releases them. The constructor first runs the base binding, then looks up each view by
 * resource id through ButterKnife's Utils, which throws when a required view is missing or has the
 * wrong type. For views that get a listener, it also keeps the view in a private field so unbind
 * can detach that listener. unbind may run only once: it clears the fragment's fields, detaches
 * every listener it set and then calls the base unbind.
 */
package co.eldador.app.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ShareFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ShareFragment target;

  /**
   * Each of these private View fields holds a view that received a listener, so unbind can still
   * reach it after the fragment's own field has been cleared.
   */
  private View view7f0900b4;

  private View view7f0900ba;

  private View view7f0900b3;

  private View view7f0900c0;

  private View view7f0900bb;

  private View view7f0905f9;

  private View view7f090519;

  private View view7f0905ad;

  private View view7f0900cc;

  /**
   * The base constructor runs first, so the base class's bindings exist before this class's;
   * source is the root searched for every id below.
   */
  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType combines lookup and cast, and the quoted description names the field
    // in the exception raised on failure.
    target.mPhotosRecyclerView = Utils.findRequiredViewAsType(source, R.id.image_recyclerview, "field 'mPhotosRecyclerView'", RecyclerView.class);
    target.mButtonContainer = Utils.findRequiredViewAsType(source, R.id.button_container, "field 'mButtonContainer'", LinearLayout.class);
    target.mButtonContainerDivider = Utils.findRequiredView(source, R.id.button_container_divider, "field 'mButtonContainerDivider'");
    // When a view needs both a field and a handler, it is found once and then cast, so the stored
    // field, the private reference and the listener all use the same instance.
    view = Utils.findRequiredView(source, R.id.btn_camera, "field 'mCameraButton' and method 'onCameraClick'");
    target.mCameraButton = Utils.castView(view, R.id.btn_camera, "field 'mCameraButton'", ImageButton.class);
    view7f0900b4 = view;
    // ButterKnife's debouncing listener ignores further clicks until its reset runs on the main
    // thread, so a fast double tap calls onCameraClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_photo, "field 'mPhotoButton' and method 'onPhotoClick'");
    target.mPhotoButton = Utils.castView(view, R.id.btn_photo, "field 'mPhotoButton'", ImageButton.class);
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoClick();
      }
    });
    target.mAttachmentVerticalDivider = Utils.findRequiredView(source, R.id.attachment_vertical_divider, "field 'mAttachmentVerticalDivider'");
    view = Utils.findRequiredView(source, R.id.btn_attachment, "field 'mAttachmentButton' and method 'onAddDocumentClick'");
    target.mAttachmentButton = Utils.castView(view, R.id.btn_attachment, "field 'mAttachmentButton'", ImageButton.class);
    view7f0900b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddDocumentClick();
      }
    });
    target.mTaskVerticalDivider = Utils.findRequiredView(source, R.id.task_vertical_divider, "field 'mTaskVerticalDivider'");
    view = Utils.findRequiredView(source, R.id.btn_task, "field 'mTaskButton' and method 'onTaskClick'");
    target.mTaskButton = Utils.castView(view, R.id.btn_task, "field 'mTaskButton'", ImageButton.class);
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTaskClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_poll, "field 'mPollButton' and method 'onPollClick'");
    target.mPollButton = Utils.castView(view, R.id.btn_poll, "field 'mPollButton'", ImageButton.class);
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPollClick();
      }
    });
    target.mPollVerticalDivider = Utils.findRequiredView(source, R.id.poll_vertical_divider, "field 'mPollVerticalDivider'");
    target.mShareButtonSpacer = Utils.findRequiredView(source, R.id.submit_button_spacer, "field 'mShareButtonSpacer'");
    // The share button is the only view that gets both a click and a long-click handler, which is
    // why unbind clears two listeners on it.
    view = Utils.findRequiredView(source, R.id.submit_post_button, "field 'mShareButton', method 'onPostClicked', and method 'onPostLongClicked'");
    target.mShareButton = Utils.castView(view, R.id.submit_post_button, "field 'mShareButton'", Button.class);
    view7f0905f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostClicked();
      }
    });
    // The long-click listener is not debounced; when onPostLongClicked returns true, Android
    // treats the press as consumed and the ordinary click does not fire on release.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onPostLongClicked();
      }
    });
    target.mLocationPane = Utils.findRequiredViewAsType(source, R.id.location_pane, "field 'mLocationPane'", LinearLayout.class);
    target.mLocationEdit = Utils.findRequiredViewAsType(source, R.id.location_name_edittext, "field 'mLocationEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rename_button, "field 'mRenameButton' and method 'onLocationRenameClick'");
    target.mRenameButton = Utils.castView(view, R.id.rename_button, "field 'mRenameButton'", Button.class);
    view7f090519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationRenameClick();
      }
    });
    target.mErrorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'mErrorMessage'", TextView.class);
    target.mPhotoGridView = Utils.findRequiredViewAsType(source, R.id.photo_grid_view, "field 'mPhotoGridView'", GridView.class);
    target.mEndPhotos = Utils.findRequiredViewAsType(source, R.id.end_photos, "field 'mEndPhotos'", ConstraintLayout.class);
    target.mImageOverlay = Utils.findRequiredViewAsType(source, R.id.image_overlay, "field 'mImageOverlay'", LinearLayout.class);
    target.mImageOverlayShadow = Utils.findRequiredView(source, R.id.image_overlay_shadow, "field 'mImageOverlayShadow'");
    target.mImageOverlayRecyclerView = Utils.findRequiredViewAsType(source, R.id.image_overlay_recycler, "field 'mImageOverlayRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.show_device_photos, "field 'mShowDevicePhotos' and method 'onShowDevicePhotosClicked'");
    target.mShowDevicePhotos = Utils.castView(view, R.id.show_device_photos, "field 'mShowDevicePhotos'", LinearLayout.class);
    view7f0905ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowDevicePhotosClicked();
      }
    });
    target.mFolderOverlay = Utils.findRequiredView(source, R.id.folder_overlay, "field 'mFolderOverlay'");
    target.mFolderAnchor = Utils.findRequiredViewAsType(source, R.id.folder_anchor, "field 'mFolderAnchor'", RelativeLayout.class);
    target.mPhotoGridParentLayout = Utils.findRequiredViewAsType(source, R.id.photo_grid_parent, "field 'mPhotoGridParentLayout'", ConstraintLayout.class);
    // The cancel view is bound only for its handler, with no fragment field, so the private
    // reference is the only thing unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onLocationCancelClick'");
    view7f0900cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShareFragment target = this.target;
    // A second unbind call, or a call after the target was cleared, fails here instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment stops holding views from a layout that is being torn down.
    target.mPhotosRecyclerView = null;
    target.mButtonContainer = null;
    target.mButtonContainerDivider = null;
    target.mCameraButton = null;
    target.mPhotoButton = null;
    target.mAttachmentVerticalDivider = null;
    target.mAttachmentButton = null;
    target.mTaskVerticalDivider = null;
    target.mTaskButton = null;
    target.mPollButton = null;
    target.mPollVerticalDivider = null;
    target.mShareButtonSpacer = null;
    target.mShareButton = null;
    target.mLocationPane = null;
    target.mLocationEdit = null;
    target.mRenameButton = null;
    target.mErrorMessage = null;
    target.mPhotoGridView = null;
    target.mEndPhotos = null;
    target.mImageOverlay = null;
    target.mImageOverlayShadow = null;
    target.mImageOverlayRecyclerView = null;
    target.mShowDevicePhotos = null;
    target.mFolderOverlay = null;
    target.mFolderAnchor = null;
    target.mPhotoGridParentLayout = null;

    // Every listener captures target, so leaving one attached would let the view keep the fragment
    // reachable after unbinding.
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    // The share button had both listeners set in the constructor, so both are cleared before the
    // reference is dropped.
    view7f0905f9.setOnClickListener(null);
    view7f0905f9.setOnLongClickListener(null);
    view7f0905f9 = null;
    view7f090519.setOnClickListener(null);
    view7f090519 = null;
    view7f0905ad.setOnClickListener(null);
    view7f0905ad = null;
    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;

    // The base unbind runs last, after this class has released everything it set up, mirroring the
    // order of the constructor.
    super.unbind();
  }
}
