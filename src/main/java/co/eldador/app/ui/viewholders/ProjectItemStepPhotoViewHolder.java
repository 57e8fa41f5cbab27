/*
 * Displays one photo of a task's result step, along with its location, upload progress, retry
 * panel, and edit and delete controls. updateViewWithData caches the task, result step and project
 * step, and reloads the image through Glide only when the file path has changed. It then picks a
 * Status from the upload state and passes it to setUi. Taps post events on the default EventBus
 * for adding, editing, locating and retrying, while deleting the photo or its location runs
 * commands through Invoker. A failure while binding is logged and leaves the photo cleared, with
 * progress and retry hidden.
 */
package co.eldador.app.ui.viewholders;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.commands.CancelFileUploadCommand;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.project.StepImageDeleteCommand;
import co.eldador.app.commands.project.StepImageEditLocationCommand;
import co.eldador.app.dao.Place;
import co.eldador.app.events.project.StepImageAddClickedEvent;
import co.eldador.app.events.project.StepImageEditClickedEvent;
import co.eldador.app.events.project.StepImageLocationClickedEvent;
import co.eldador.app.events.project.StepImageRetryClickEvent;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.ui.datamodels.ProjectResultStepDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.FokoImage;
import co.eldador.app.utilities.Logger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import de.greenrobot.event.EventBus;

public class ProjectItemStepPhotoViewHolder extends RecyclerViewViewHolder implements PopupMenu.OnMenuItemClickListener {

    private final Context mContext;
    private final RequestManager mRequestManager;
    /**
     * Holds the path or URL of the image currently loaded. It is compared on each bind to skip
     * reloading, and it is cleared when binding fails so that the next bind loads again.
     */
    String mFilePath;

    Task.ResultStep mResultStep;
    Task mTask;
    Project.ProjectStep mStep;

    /**
     * updateViewWithData never chooses UNDEFINED, and setUi leaves the views unchanged for it.
     */
    private enum Status {
        UNDEFINED, UPLOADING, RETRY, DONE;
    }

    @BindView(R.id.project_item_step_photo)
    FokoImage mPhoto;

    @BindView(R.id.project_item_step_photo_delete)
    ImageView mDeleteImage;

    @BindView(R.id.project_item_step_photo_edit)
    ImageView mEditImage;

    @BindView(R.id.project_item_step_photo_location)
    TextView mPhotoLocation;

    @BindView(R.id.project_item_step_photo_location_delete)
    ImageView mPhotoLocationDelete;

    @BindView(R.id.project_item_step_photo_upload_progress)
    ProgressBar mUploadProgress;

    @BindView(R.id.project_item_step_photo_layout_retry)
    LinearLayout mLayoutRetry;

    public ProjectItemStepPhotoViewHolder(View itemView) {
        super(itemView);

        mContext = itemView.getContext();
        // Each holder gets one Glide RequestManager, tied to the item view's context and handed to
        // the photo view before every load.
        mRequestManager = Glide.with(mContext);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem theDataModel) {
        ProjectResultStepDataModel dm = (ProjectResultStepDataModel)theDataModel;
        mTask = dm.getTask();
        mResultStep = dm.getResultStep();
        mStep = dm.getProjectStep();

        try {
            mPhotoLocationDelete.setVisibility(View.VISIBLE);
            mDeleteImage.setVisibility(View.VISIBLE);
            mEditImage.setVisibility(View.VISIBLE);
            // Only a result step with a file id is drawn. A missing result step, a missing file
            // id, or a file id with no file each throw and fall into the catch below.
            if (mResultStep != null && mResultStep.getFileId() != null) {
                if(!mResultStep.hasFile()) {
                    throw new Exception("no file in ResultStep");
                }

                // Reload the image only if the file has changed
                if (mFilePath == null || !mFilePath.equals(mResultStep.getFilePathOrFileUrl())) {
                    mPhoto.setGlideRequestManager(mRequestManager);
                    mPhoto.reset();
                    mPhoto.loadPhoto(mResultStep.getFilePathOrFileUrl());
                    mFilePath = mResultStep.getFilePathOrFileUrl();
                }

                // Uploaded takes priority over retry: a step that is uploaded and also flagged for
                // retry shows DONE. A step that is neither uploaded nor retrying shows UPLOADING.
                Status status =
                    mResultStep.isUploaded() ? Status.DONE :
                    mResultStep.getRetry() ? Status.RETRY :
                    Status.UPLOADING;

                setUi(status);

                // A place looked up by id through the content resolver supplies the location
                // label. Without a place, the add-location prompt is shown and its delete icon is
                // hidden.
                Place place = Place.getPlaceWithId(mResultStep.getPlaceId(), mContext.getContentResolver());
                if(place != null) {
                    mPhotoLocation.setText(place.getName());
                    mPhotoLocationDelete.setVisibility(View.VISIBLE);
                } else {
                    mPhotoLocation.setText(itemView.getResources().getString(R.string.add_location));
                    mPhotoLocationDelete.setVisibility(View.GONE);
                }

                // Setting upload progress
                mUploadProgress.setProgress(mResultStep.getFileUploadProgress());
            }
            else if (mResultStep == null) {
                    throw new Exception("ResultStep is null");
                } else
            if(mResultStep.getFileId() == null) {
                    throw new Exception("FileId is null");
                }

            // For an approved step, the location and photo delete controls are hidden again after
            // the visibility reset at the top of the try. The edit icon stays, and
            // onPhotoEditClick hides the first item of its menu instead.
            if ((mResultStep != null) && (mResultStep.isApproved()))
            {
                mPhotoLocationDelete.setVisibility(View.GONE);
                mDeleteImage.setVisibility(View.GONE);
            }
        } catch (IllegalAccessException e) {
            Logger.e("Developer error.", e);
        } catch (Exception e) {
            mPhoto.reset();
            mFilePath = null;
            setUi(Status.DONE);

            Logger.e("Developer error.", e);
            return;
        }
    }

    /**
     * Maps a status to the visibility of the progress bar and retry panel; only DONE, RETRY and
     * UPLOADING change anything.
     */
    private void setUi(Status status) {
        switch(status) {
            case DONE:
                showProgress(false);
                mLayoutRetry.setVisibility(View.GONE);
                break;
            case RETRY:
                showProgress(false);
                mLayoutRetry.setVisibility(View.VISIBLE);
                break;
            case UPLOADING:
                showProgress(true);
                mLayoutRetry.setVisibility(View.GONE);
                break;
            case UNDEFINED:
            default:
                break;
        }
    }

    private void showProgress(boolean bShow) {
        if(mUploadProgress != null) {
            if(bShow) {
                // The branding drawable and dimensions are applied every time the bar is shown,
                // not just once.
                BrandingHelper.setProgressBarDrawable(mContext, mUploadProgress, R.drawable.wfs_progress_bar);
                BrandingHelper.setProgressBarDimensions(mContext, mUploadProgress, FokoTypes.BrandingSpacingType.PROGRESS_BAR_PROJECT_STEP_PHOTO);
                mUploadProgress.setVisibility(View.VISIBLE);
            }
            else {
                mUploadProgress.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.project_item_step_photo_edit)
    public void onPhotoEditClick() {
        PopupMenu popupMenu = new PopupMenu(mContext, mEditImage);
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.inflate(R.menu.menu_task_edit);

        // For approved steps, the first item of the inflated menu is hidden. Which action that is
        // depends on the item order in the menu resource.
        if (mResultStep != null && (mResultStep.isApproved()))
        {
            MenuItem mi = popupMenu.getMenu().getItem(0);
            mi.setVisible(false);
        }
        popupMenu.show();
    }

    @OnClick(R.id.project_item_step_photo_delete)
    public void onPhotoDeleteClick() {
        // The delete command runs before the upload for the same file id is cancelled, and the
        // progress bar is then set back to zero locally.
        Invoker.storeAndExecute(new StepImageDeleteCommand(mTask, mResultStep, mStep));
        Invoker.storeAndExecute(new CancelFileUploadCommand(mResultStep.getFileId()));
        mUploadProgress.setProgress(0);
    }

    @OnClick(R.id.project_item_step_photo_location)
    public void onLocationClick() {
        if ((mResultStep != null) && (mResultStep.isApproved()))
        {
            return;
        }
        // Send an event to get a location
        StepImageLocationClickedEvent ev = new StepImageLocationClickedEvent(mTask, mResultStep, mStep);
        EventBus.getDefault().post(ev);
    }

    @OnClick(R.id.project_item_step_photo_location_delete)
    public void onLocationDeleteClick() {
        // Passing null as the place clears the photo's location.
        Invoker.storeAndExecute(new StepImageEditLocationCommand(mTask, mResultStep, mStep, null));
    }

    @OnClick(R.id.project_item_step_photo_layout_retry)
    public void onRetryClick() {
        StepImageRetryClickEvent ev = new StepImageRetryClickEvent(mTask, mResultStep, mStep);
        EventBus.getDefault().post(ev);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.task_action_edit:
                StepImageEditClickedEvent ev = new StepImageEditClickedEvent(mTask, mResultStep, mStep);
                EventBus.getDefault().post(ev);
                break;
            case R.id.task_action_add_another_photo:
                // Adding another photo sends a new, empty ResultStep rather than the current one,
                // so the add flow works on a separate result.
                StepImageAddClickedEvent e = new StepImageAddClickedEvent(mTask, new Task.ResultStep(), mStep);
                EventBus.getDefault().post(e);
        }
        // Returns true for every item, whether or not it matched a case.
        return true;
    }
}
