/*
 * Shows one album photo at full width, with pinch and double-tap zoom. Each bind stores the item's
 * view model and starts a Glide load of the original photo into the ImageView. It also colours and
 * sizes the background and sets the top activity's allowed orientation. When Glide reports a ready
 * resource, glideListener builds a PhotoViewAttacher, taking its maximum scale from setMaxScale
 * and its double-tap handling from PhotoDoubleTapListener. mViewModel and photoViewAttacher are
 * shared by these steps, so the callbacks act on the latest bind's data.
 */
package co.eldador.app.newLayout.soloAlbumView.viewholders;

import android.content.pm.ActivityInfo;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoApplication;
import co.eldador.app.R;
import co.eldador.app.helpers.DimensionUtil;
import co.eldador.app.newLayout.soloAlbumView.events.SoloImageViewSingleTappedEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

import de.greenrobot.event.EventBus;

public class SoloImageViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.solo_image_view)
    ImageView mSoloImageView;

    @BindView(R.id.solo_image_view_background)
    ConstraintLayout mPhotoBackground;

    /**
     * Set on every bind, then read later by the Glide listener and the tap callbacks.
     */
    private SoloImageViewModelProtocol mViewModel;
    /**
     * Fallback maximum zoom, used whenever the computed scale is 1 or less.
     */
    private static final float DEFAULT_MAX_SCALE_SIZE = 2f;
    /**
     * Starts at 0 and is written by setMaxScale when a photo finishes loading.
     */
    private float mMaxScale;
    /**
     * Null until the first successful load; each later success replaces it with a new attacher.
     */
    private PhotoViewAttacher photoViewAttacher;
    /**
     * Extra margin in dp, converted by DimensionUtil.dpToPx and subtracted along with the bars in
     * getImageHeight.
     */
    private static final int STATIC_HEIGHT_TO_MINUS = 20;

    public SoloImageViewHolder(View v) {
        super(v);
        ButterKnife.bind(this,v);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);
        mViewModel = (SoloImageViewModelProtocol)recyclerViewItem.getData();
        // Null data leaves the previous image, background and orientation in place.
        if (mViewModel == null) {
            return;
        }
        loadPhotoView();

        // A solo item lets the activity rotate to any orientation the user allows. Otherwise it is
        // held in portrait, following the sensor between normal and reverse portrait.
        if (mViewModel.getSoloView()) {
            FokoApplication.getTopActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        } else {
            FokoApplication.getTopActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    private void loadPhotoView() {
        RequestManager manager = Glide.with(itemView.getContext());
        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.format(DecodeFormat.PREFER_RGB_565); //No transparent photos, reduce size by half!
        // Known size: fit the photo inside the view and decode it at its original size; e.g. a
        // 3000x2000 photo is requested as 3000x2000 and then fitted.
        if (mViewModel.getPhotoWidth()>0 && mViewModel.getPhotoHeight()>0) {
             requestOptions = (requestOptions.fitCenter()).diskCacheStrategy(DiskCacheStrategy.ALL);
             // This second diskCacheStrategy call replaces ALL from the line above, so only the
             // transformed resource is cached.
             requestOptions = requestOptions.override(mViewModel.getPhotoWidth(), mViewModel.getPhotoHeight()).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        } else {
            // Both dimensions 0 means no size is known, so the photo is cropped to fill the view.
            // Any other mix, such as 0x600 or a negative value, falls to fitCenter.
            if (mViewModel.getPhotoWidth()==0 &&  mViewModel.getPhotoHeight()==0) {
                requestOptions = (requestOptions.centerCrop()).diskCacheStrategy(DiskCacheStrategy.ALL);
            } else {
                requestOptions = (requestOptions.fitCenter()).diskCacheStrategy(DiskCacheStrategy.ALL);
            }
        }
        RequestBuilder requestBuilder;

        // The check is case-sensitive, so a URL ending in .GIF, or with a query string after .gif,
        // takes the bitmap path.
        if (mViewModel.getOriginalPhotoUrl().endsWith(".gif")) {
            requestBuilder = manager.asGif().load(mViewModel.getOriginalPhotoUrl())
                    .placeholder(R.drawable.ic_loading_image_placeholder)
                    .error(R.drawable.error_image_placeholder).apply(requestOptions).listener(glideListener);

            requestBuilder.into(new ImageViewTarget<GifDrawable>(mSoloImageView) {
                @Override
                protected void setResource(GifDrawable resource) {
                    mSoloImageView.setImageDrawable(resource);
                }
            });
        } else {
            requestBuilder = manager.asBitmap().load(mViewModel.getOriginalPhotoUrl())
                    .placeholder(R.drawable.ic_loading_image_placeholder)
                    .error(R.drawable.error_image_placeholder).apply(requestOptions).listener(glideListener);

            // If the original load fails, Glide loads the thumbnail URL into the same view
            // instead; the GIF path has no such fallback.
            requestBuilder = requestBuilder.error(manager.asBitmap().load(mViewModel.getThumbnailPhotoUrl()));
            requestBuilder.into(mSoloImageView);
        }

        // Colour and height are applied on every bind, whether or not the load succeeds.
        mPhotoBackground.setBackgroundColor(mViewModel.getAdjustedDominantColor());

        // The background takes the display height minus the chrome computed in getImageHeight.
        mPhotoBackground.getLayoutParams().height = getImageHeight();

    }

    private int getImageHeight() {
        // In solo view nothing is subtracted, and the background takes the full display height.
        int chromeHeight = 0;
        if (!mViewModel.getSoloView()) {
            // The location row's height is left out only when both place name and description are
            // null. With SoloImageViewModel, whose place name is always null, the description
            // alone decides.
            if (mViewModel.getPlaceName() == null && mViewModel.getDescription() == null) {
                chromeHeight = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.solo_image_view_action_bar_height)
                        + itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.solo_image_view_status_bar_height) + DimensionUtil.dpToPx(STATIC_HEIGHT_TO_MINUS);
            } else {
                chromeHeight = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.solo_image_view_action_bar_height)
                        + itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.solo_image_view_location_height)
                        + itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.solo_image_view_status_bar_height) + DimensionUtil.dpToPx(STATIC_HEIGHT_TO_MINUS);
            }
        }
        // Example: display 1920 px, action bar 150, status bar 75, location row 120 and dpToPx(20)
        // = 60 give 1920 - 405 = 1515 px; without the location row the result is 1920 - 285 =
        // 1635.
        return DimensionUtil.getDisplayHeight(itemView.getContext()) - chromeHeight;
    }

    /**
     * Both callbacks return false, so Glide goes on with its default handling and the target still
     * receives the image or the error drawable.
     */
    private final RequestListener glideListener = new RequestListener() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            // The zoom attacher is built only once an image is ready; a failed load leaves the
            // view without zoom.
            attachPhotoZoomView();
            return false;
        }
    };


    public void attachPhotoZoomView() {
        photoViewAttacher = new PhotoViewAttacher(mSoloImageView);
        // Must run before setMaximumScale, so that mMaxScale holds this photo's value.
        setMaxScale();
        photoViewAttacher.setMaximumScale(mMaxScale);
        // Replaces the attacher's own double-tap handling with PhotoDoubleTapListener.
        photoViewAttacher.setOnDoubleTapListener(new SoloImageViewHolder.PhotoDoubleTapListener(photoViewAttacher));
        photoViewAttacher.update();
    }


    private void setMaxScale() {
        // A scale is computed only for a photo smaller than the display in both dimensions; zero
        // sizes are skipped, which also avoids division by zero.
        if (mViewModel.getPhotoWidth() != 0 && mViewModel.getPhotoHeight() != 0
                && mViewModel.getPhotoWidth() < DimensionUtil.getDisplayWidth(itemView.getContext())
                && mViewModel.getPhotoHeight() < DimensionUtil.getDisplayHeight(itemView.getContext())) {
            float maxScaleForWidth = DimensionUtil.getDisplayWidth(itemView.getContext()) / mViewModel.getPhotoWidth();
            float maxScaleForHeight = DimensionUtil.getDisplayHeight(itemView.getContext()) / mViewModel.getPhotoHeight();
            // The larger ratio wins; e.g. a 1080x1920 display and a 540x480 photo give ratios of 2
            // and 4, so the maximum is 4.
            mMaxScale = Math.max(maxScaleForWidth, maxScaleForHeight);
        }

        // Covers the case where nothing was computed (mMaxScale still 0) and ratios of 1 or below,
        // so the maximum always ends above 1.
        if (mMaxScale <= 1) {
            mMaxScale = DEFAULT_MAX_SCALE_SIZE;
        }
    }

    /**
     * Single taps post SoloImageViewSingleTappedEvent, and double taps toggle between medium and
     * minimum zoom. The constructor argument is ignored; the outer photoViewAttacher field is read
     * at tap time.
     */
    public class PhotoDoubleTapListener implements GestureDetector.OnDoubleTapListener {
        public PhotoDoubleTapListener(PhotoViewAttacher photoViewAttacher) {
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // The flag sent is the negated solo setting, so a non-solo item reports true.
            EventBus.getDefault().post(new SoloImageViewSingleTappedEvent(!mViewModel.getSoloView()));
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (photoViewAttacher == null) {
                return false;
            }
            try {
                float scale = photoViewAttacher.getScale();
                float x = e.getX();
                float y = e.getY();

                // Below medium zoom, the tap zooms in to medium around the tapped point; at or
                // above medium, it animates back to minimum. Example with medium 1.75: scale 1.0
                // goes to 1.75, and scale 3.0 returns to minimum.
                if (scale < photoViewAttacher.getMediumScale()) {
                    photoViewAttacher.setScale(photoViewAttacher.getMediumScale(), x, y, true);
                } else {
                    photoViewAttacher.setScale(photoViewAttacher.getMinimumScale(), x, y, true);
                }
            } catch (ArrayIndexOutOfBoundsException e1) {
            }

            // Returns true even after the caught ArrayIndexOutOfBoundsException, so the double tap
            // is consumed either way.
            return true;

        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }
    }
}
