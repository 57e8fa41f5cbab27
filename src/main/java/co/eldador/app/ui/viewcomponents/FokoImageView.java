/*
 * Wraps a single FokoImage child in a LinearLayout and feeds it photos described by the app's file
 * models. Each loading method picks a URL, preferring an original that is already a local path and
 * otherwise a sized remote variant. It then sets this view's layout size and a placeholder
 * background (dominant colour or grey) before starting the load. A ready listener swaps the
 * background to the adjusted dominant colour once the image is shown. The sizing methods write
 * into getLayoutParams(), so the view must already have layout params, and reset() returns it to a
 * white, empty state for reuse.
 */
package co.eldador.app.ui.viewcomponents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.dao.File;
import co.eldador.app.helpers.BitmapUtil;
import co.eldador.app.utilities.Logger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class FokoImageView extends LinearLayout {

    public static final String SIZE_ORIGINAL = "original";
    public static final String SIZE_MEDIUM = "medium";
    public static final String SIZE_SMALL = "small";
    private static final String TAG = "FokoImageView";
    private static final int MAX_SIZE_SMALL = 300;
    private static final int MAX_SIZE_MEDIUM = 600;
    /**
     * Filled by ButterKnife.bind in the constructor and null before then; every loading method and
     * reset() dereference it.
     */
    @BindView(R.id.view_fokoimage_image)
    FokoImage mFokoImage;

    public FokoImageView(Context context) {
        this(context, null);
    }

    public FokoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // and ButterKnife.bind must come after it so the image id can be found.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_fokoimage, this, true);
        ButterKnife.bind(this, view);

        // In the layout editor no Glide request manager is attached, so the child can render
        // without one.
        if (!isInEditMode()) {
            mFokoImage.setGlideRequestManager(Glide.with(context));
        }
    }

    public FokoImage getFokoImage() {
        return mFokoImage;
    }

    /**
     * Crops the photo into the view's current bounds, so unlike the other loaders it leaves the
     * layout params unchanged.
     */
    public void fitPhoto(File file) {
        try {
            String url;
            // A local original path is used as is; any other file falls back to the medium square
            // variant.
            if (file.getOriginalUrl() != null && BitmapUtil.isLocalPath(file.getOriginalUrl())) {
                url = file.getOriginalUrl();
            } else {
                url = file.getMediumSquareFallbackUrl();
            }
            if (url != null && file.safeGetDominantColor() != 0) {
                this.setBackgroundColor(file.safeGetDominantColor());
            }
            // The immediate background uses the raw dominant colour, and this listener replaces it
            // with the adjusted colour only after the image is ready; a zero colour leaves the
            // background alone.
            mFokoImage.setImageReadyListener(() -> {
                if (file.safeGetAdjustedDominantColor() != 0) {
                    this.setBackgroundColor(file.safeGetAdjustedDominantColor());
                }
            }).loadPhotoWithCrop(url);

        } catch (IllegalAccessException e) {
            Logger.e("Developer error...", e);
        }
    }

    /**
     * Sizes this view to the photo's aspect ratio, then loads the chosen variant with the original
     * URL as fallback. An unknown loadSize with a remote original leaves url null and all
     * dimensions at -1.
     */
    public void scalePhoto(File postFile, String loadSize, int width, int height) {

        if (postFile == null) {
            Logger.i(TAG, "PostFile is null");
            return;
        }

        String url = null;
        int originalHeight = -1;
        int originalWidth = -1;
        int maxSize = -1;

        // Local originals take their size from the original dimensions but are capped by the
        // requested size class: 300 for small or any unknown value, 600 for medium.
        if (postFile.getOriginalUrl() != null && BitmapUtil.isLocalPath(postFile
                .getOriginalUrl())) {
            originalHeight = postFile.getOriginalHeight();
            originalWidth = postFile.getOriginalWidth();
            maxSize = MAX_SIZE_SMALL;

            if (loadSize.equals(SIZE_MEDIUM)) {
                maxSize = MAX_SIZE_MEDIUM;
            }

            url = postFile.getOriginalUrl();

        } else if (loadSize.equals(SIZE_MEDIUM)) {
            originalHeight = postFile.getMediumHeight();
            originalWidth = postFile.getMediumWidth();
            maxSize = MAX_SIZE_MEDIUM;
            url = postFile.getMediumUrl();

        } else if (loadSize.equals(SIZE_SMALL)) {
            originalHeight = postFile.getSmallHeight();
            originalWidth = postFile.getSmallWidth();
            maxSize = MAX_SIZE_SMALL;
            url = postFile.getSmallUrl();
        }

        // A photo whose longer side reaches maxSize is scaled to the caller's width or height.
        // Because maxSize is positive whenever a size was found, the divisor is at least maxSize
        // and never zero. With the -1 values from an unknown size, the landscape test passes and
        // height comes out equal to width.
        if (isFullSizeLandscapePhoto(originalWidth, originalHeight, maxSize)) {
            // Keeps width and scales height, e.g. a 1200x800 original shown at width 600 gets
            // height 800*600/1200 = 400.
            height = (int) ((double) originalHeight * ((double) width / originalWidth));
        } else if (isFullSizePortraitPhoto(originalWidth, originalHeight, maxSize)) {
            // Keeps height and scales width, e.g. 800x1200 at height 500 gives width
            // (int)(800*500/1200.0) = 333.
            width = (int) ((double) originalWidth * ((double) height / originalHeight));
        } else {
            // A photo smaller than maxSize in both sides is shown at its own size, e.g. a 200x150
            // small variant stays 200x150.
            height = originalHeight;
            width = originalWidth;
        }

        String fallbackUrl = postFile.getOriginalUrl();

        // With no URL the view keeps its previous size and background.
        if (url != null) {
            if (postFile.safeGetDominantColor() != 0) {
                this.setBackgroundColor(postFile.safeGetDominantColor());
            }

            this.getLayoutParams().height = height;
            this.getLayoutParams().width = width;
        }
        try {
            // Zero for both sides means no size was known, so the original is fetched once as a
            // bitmap to measure its real pixel size. The direct load below still runs on every
            // call, including this case.
            if (width == 0 && height == 0) {
                String finalFallbackUrl = fallbackUrl;
                Glide.with(getContext())
                        .asBitmap()
                        .load(postFile.getOriginalUrl())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource,
                                                        @Nullable Transition<? super Bitmap>
                                                                transition) {
                                int calculatedWidth = resource.getWidth();
                                int calculatedHeight = resource.getHeight();

                                // A zero-width bitmap cannot be laid out, so nothing more is
                                // loaded from this callback.
                                if (calculatedWidth == 0) {
                                    return;
                                }

                                try {
                                    mFokoImage.setImageReadyListener(() -> {
                                        if (postFile.safeGetAdjustedDominantColor() != 0) {
                                            setBackgroundColor(postFile
                                                    .safeGetAdjustedDominantColor());
                                        }
                                    })
                                            .loadPhotoWithSize(calculatedWidth,
                                                    calculatedHeight, postFile.getOriginalUrl(),
                                                    finalFallbackUrl);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
            mFokoImage.setImageReadyListener(() -> {
                if (postFile.safeGetAdjustedDominantColor() != 0) {
                    setBackgroundColor(postFile.safeGetAdjustedDominantColor());
                }
            }).loadPhotoWithSize(width, height, url, fallbackUrl);
        } catch (IllegalAccessException e) {
            Logger.e("Developer error...", e);
        }
    }

    /**
     * Loads a post photo at exactly the given size under a fixed grey placeholder. Only local
     * originals, medium and small are handled; any other loadSize with a remote original passes a
     * null url, leaving the fallback as the only source.
     */
    public void setPostCardImage(File postFile, String loadSize, int width, int height) {

        if (postFile == null) {
            Logger.i(TAG, "PostFile is null");
            return;
        }

        String url = null;
        if (postFile.getOriginalUrl() != null && BitmapUtil.isLocalPath(postFile.getOriginalUrl
                ())) {
            url = postFile.getOriginalUrl();
        } else if (loadSize.equals(SIZE_MEDIUM)) {
            url = postFile.getMediumUrl();
        } else if (loadSize.equals(SIZE_SMALL)) {
            url = postFile.getSmallUrl();
        }

        String fallbackUrl = postFile.getOriginalUrl();
        if (url != null) {
            this.setBackgroundColor(getResources().getColor(R.color.grey_10));
            this.getLayoutParams().height = height;
            this.getLayoutParams().width = width;
        }
        try {
            mFokoImage.setImageReadyListener(() -> {
                if (postFile.safeGetAdjustedDominantColor() != 0) {
                    this.setBackgroundColor(postFile.safeGetAdjustedDominantColor());
                }
            }).loadPhotoWithSize(width, height, url, fallbackUrl);
        } catch (IllegalAccessException e) {
            Logger.e("Developer error...", e);
        }
    }

    /**
     * Same flow as setPostCardImage for the broadcast file model, whose variants are nested
     * objects that may be null. Only a local original or the medium variant yields a url.
     */
    public void setBroadcastCardImage(co.eldador.app.fokoud.models.File postFile, String loadSize,
                                      int width, int height) {

        if (postFile == null) {
            Logger.i(TAG, "Broadcast Image is null");
            return;
        }

        String url = null;
        if (postFile.getOriginal() != null
                && BitmapUtil.isLocalPath(postFile.getOriginal().getUrl())) {
            url = postFile.getOriginal().getUrl();
        } else if (loadSize.equals(SIZE_MEDIUM) && postFile.getMedium() != null) {
            url = postFile.getMedium().getUrl();
        }

        // An empty string stands in for the fallback when the file has no original.
        String fallbackUrl = postFile.getOriginal() == null ? "" : postFile.getOriginal().getUrl();
        if (url != null) {
            this.setBackgroundColor(getResources().getColor(R.color.grey_10));
            this.getLayoutParams().height = height;
            this.getLayoutParams().width = width;
        }
        try {
            mFokoImage.setImageReadyListener(() -> {
                // This model needs a Context to compute its adjusted colour, so getContext() is
                // read when the listener fires.
                if (postFile.getAdjustedDominantColor(getContext()) != 0) {
                    this.setBackgroundColor(postFile.getAdjustedDominantColor(getContext()));
                }
            }).loadPhotoWithSize(width, height, url, fallbackUrl);
        } catch (IllegalAccessException e) {
            Logger.e("Developer error...", e);
        }
    }

    /**
     * Only the medium variant is used, and getMedium() is dereferenced without a check both for
     * the url and the fallback, so a task file must carry a medium variant.
     */
    public void setTaskCardImage(co.eldador.app.fokoud.models.File postFile, String loadSize,
                                 int width, int height) {

        if (postFile == null) {
            Logger.i(TAG, "File is null");
            return;
        }

        String url = null;
        if (loadSize.equals(SIZE_MEDIUM)) {
            url = postFile.getMedium().getUrl();
        }

        String fallbackUrl = postFile.getMedium().getUrl();
        if (url != null) {
            this.setBackgroundColor(getResources().getColor(R.color.grey_10));
            this.getLayoutParams().height = height;
            this.getLayoutParams().width = width;
        }
        try {
            mFokoImage.setImageReadyListener(() -> {
                if (postFile.getAndroidDominantColor() != 0) {
                    this.setBackgroundColor(postFile.getAndroidDominantColor());
                }
            }).loadPhotoWithSize(width, height, url, fallbackUrl);
        } catch (IllegalAccessException e) {
            Logger.e("Developer error...", e);
        }
    }

    /**
     * Clears both the background colour and the child image so a recycled view shows nothing from
     * its previous photo.
     */
    public void reset() {
        this.setBackgroundColor(Color.WHITE);
        mFokoImage.reset();
    }

    /**
     * Like reset() but also fixes the size, which again needs existing layout params.
     */
    public void reset(int width, int height) {
        reset();

        this.getLayoutParams().height = height;
        this.getLayoutParams().width = width;
    }

    /**
     * A square photo satisfies both tests, and scalePhoto checks this one first, so squares are
     * scaled by width.
     */
    private boolean isFullSizeLandscapePhoto(int originalWidth, int originalHeight, int maxSize) {
        return originalWidth >= originalHeight && originalWidth >= maxSize;
    }

    private boolean isFullSizePortraitPhoto(int originalWidth, int originalHeight, int maxSize) {
        return originalHeight >= originalWidth && originalHeight >= maxSize;
    }
}
