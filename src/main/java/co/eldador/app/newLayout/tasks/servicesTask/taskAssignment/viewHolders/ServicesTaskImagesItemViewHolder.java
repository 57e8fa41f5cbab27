/*
 * Binds a photo-upload row of the assignment list. Each bind first drops the image observer left
 * from the previous data, then fills number and title. For the assignee only, it writes a
 * description from the item's minimum and maximum photo counts and an upload counter, and starts
 * observing the model's image LiveData under the item view's context as lifecycle owner. The
 * holder remembers which model it registered on, so the next bind or updateImageView removes the
 * observer from that same LiveData. The take-photo and add-photo buttons just post click events on
 * the default EventBus.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoLiveData;
import co.eldador.app.R;
import co.eldador.app.fokoud.models.File;
import co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.event.AddPhotoClickEvent;
import co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.event.TakePhotoClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.AndroidUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ServicesTaskImagesItemViewHolder extends RecyclerViewViewHolder {
    @BindView(R.id.services_task_assignment_item_number) TextView mNumber;
    @BindView(R.id.services_task_assignment_item_title) TextView mTitle;
    @BindView(R.id.services_task_assignment_item_description) TextView mDescription;
    @BindView(R.id.services_task_assignment_item_images_upload_counter) TextView mImageUploadCounter;
    @BindView(R.id.services_task_assignment_item_take_photo) Button mTakePhoto;
    @BindView(R.id.services_task_assignment_item_add_photo) Button mAddPhoto;
    @BindView(R.id.services_task_assignment_item_add_note) Button mAddNote;
    @BindView(R.id.services_task_assignment_item_image_view_mock) ImageView mMockImageView;

    private final Context mContext;
    private ServicesTaskImagesItemViewModelProtocol mViewModel;
    /**
     * Model whose image LiveData holds mImageObserver, or null when none is registered; kept apart
     * from mViewModel so removal targets the LiveData the observer was added to.
     */
    private ServicesTaskImagesItemViewModelProtocol mObservedViewModel;
    private Observer<FokoLiveData<List<File>>> mImageObserver;

    public ServicesTaskImagesItemViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {
        super.updateViewWithData(data);

        // Runs before mViewModel is replaced so a recycled holder stops reacting to the previous
        // row's images.
        removeImageObserver();
        mViewModel = (ServicesTaskImagesItemViewModelProtocol) data.getData();

        mAddNote.setCompoundDrawablesWithIntrinsicBounds(AndroidUtil.getAdjustedDrawable(R.drawable.ic_note, mContext, R.color.grey_70), null, null ,null);

        mNumber.setText(mViewModel.getOrderNumber());
        mTitle.setText(mViewModel.getTitle());

        switch (mViewModel.getViewerType()) {
            case ASSIGNEE:
                int min = mViewModel.getMin();
                int max = mViewModel.getMax();

                // Examples: min 1, max 1 uses the single-photo text; min 3, max 3 the equal text
                // with 3; min 1, max 4 the min-one text with 4; min 2, max 5, or min 0, max 5, the
                // range text with both numbers.
                if (min == max) {
                    String descriptionText;

                    if (min == 1) {
                        descriptionText = mContext.getResources().getString(R.string.services_task_completion_image_item_description_min_max_equal_1);
                    } else {
                        descriptionText =  mContext.getResources().getString(R.string.services_task_completion_image_item_description_min_max_equal, min) ;
                    }

                    mDescription.setText(descriptionText);
                } else {

                    if (min == 1 ) {
                        mDescription.setText(mContext.getResources().getString(R.string.services_task_completion_image_item_description_min_1, max));
                    } else {
                        mDescription.setText(mContext.getResources().getString(R.string.services_task_completion_image_item_description_min_greater_1, min, max));
                    }
                }

                // The counter is filled with 0 as the uploaded count and max as the limit.
                mImageUploadCounter.setText(mContext.getResources().getString(R.string.services_task_completion_image_item_image_upload_counter, 0, max));

                updateImageView();
                break;
            default:
                break;
        }
    }

    /**
     * The item view's context must be a LifecycleOwner, or the cast throws. Each call replaces
     * the observer added by the previous call.
     */
    public void updateImageView() {
        removeImageObserver();
        Observer<FokoLiveData<List<File>>> imageObserver = data -> {

            // Only READY changes the view, setting a broken-image drawable as the placeholder
            // background and showing it; other states leave it as it is.
            switch (data.mState) {
                case READY:
                    mMockImageView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_broken_grey));
                    mMockImageView.setVisibility(View.VISIBLE);

                    break;
                default:
                    break;
            }

        };

        mViewModel.getImages().observe((LifecycleOwner) itemView.getContext(), imageObserver);
        mObservedViewModel = mViewModel;
        mImageObserver = imageObserver;
    }

    private void removeImageObserver() {
        if (mObservedViewModel != null && mImageObserver != null) {
            mObservedViewModel.getImages().removeObserver(mImageObserver);
        }
        // Both references are cleared even when nothing was registered, leaving the holder in the
        // not-observing state.
        mObservedViewModel = null;
        mImageObserver = null;
    }

    @OnClick(R.id.services_task_assignment_item_add_photo)
    public void onAddPhoto() {
        EventBus.getDefault().post(new AddPhotoClickEvent());
    }
    @OnClick(R.id.services_task_assignment_item_take_photo)
    public void onTakePhoto() {
        EventBus.getDefault().post(new TakePhotoClickEvent());
    }
}
