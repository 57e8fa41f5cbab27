package co.eldador.app.ui.viewcomponents;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Image view that loads photos (URLs or local paths) through the Glide request manager it is
 * given. Loading before setGlideRequestManager is a developer error and throws
 * IllegalAccessException.
 */
public class FokoImage extends ImageView {

    /**
     * Called once the photo of the last load is on screen.
     */
    public interface ImageReadyListener {
        void onImageReady();
    }

    private RequestManager mRequestManager;
    private ImageReadyListener mImageReadyListener;

    public FokoImage(Context context) {
        super(context);
    }

    public FokoImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FokoImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGlideRequestManager(RequestManager requestManager) {
        mRequestManager = requestManager;
    }

    /**
     * Returns this view, so a load can follow in the same statement.
     */
    public FokoImage setImageReadyListener(ImageReadyListener listener) {
        mImageReadyListener = listener;
        return this;
    }

    public void loadPhoto(String url) throws IllegalAccessException {
        load(url).into(this);
    }

    public void loadPhotoWithCrop(String url) throws IllegalAccessException {
        load(url).apply(RequestOptions.centerCropTransform()).into(this);
    }

    /**
     * Loads url at width x height; if it fails, fallbackUrl is loaded instead. A size that is not
     * positive is left to the view's own size.
     */
    public void loadPhotoWithSize(int width, int height, String url, String fallbackUrl) throws IllegalAccessException {
        RequestBuilder<Drawable> request = load(url);
        RequestBuilder<Drawable> fallback = load(fallbackUrl);
        if (width > 0 && height > 0) {
            request = request.override(width, height);
            fallback = fallback.override(width, height);
        }
        request.error(fallback).into(this);
    }

    /**
     * Cancels any running load and clears the image.
     */
    public void reset() {
        if (mRequestManager != null) {
            mRequestManager.clear(this);
        }
        setImageDrawable(null);
    }

    private RequestBuilder<Drawable> load(String url) throws IllegalAccessException {
        if (mRequestManager == null) {
            throw new IllegalAccessException("FokoImage needs a Glide request manager before loading");
        }
        final ImageReadyListener readyListener = mImageReadyListener;
        return mRequestManager.load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (readyListener != null) {
                    // Posted so the listener runs after Glide has put the image on the view.
                    post(readyListener::onImageReady);
                }
                return false;
            }
        });
    }
}
