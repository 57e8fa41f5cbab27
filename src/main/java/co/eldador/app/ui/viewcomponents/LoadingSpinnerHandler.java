/*
 * Drives two spinner styles from one shared instance: an inline indicator whose ImageView and
 * parent the caller supplies, and a full-screen overlay that it builds and adds to an activity's
 * content. Both play the ic_loading_spinner frame animation, and the most recently started
 * animation is held in one field. Hiding either kind therefore stops whichever animation was
 * started last. At most one overlay exists at a time; showLoadingSpinner and hideLoadingSpinner
 * must be paired to remove it.
 */
package co.eldador.app.ui.viewcomponents;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;

import co.eldador.app.R;

public class LoadingSpinnerHandler {
    /**
     * Lazily created on the first getInstance call; the null check is unsynchronized.
     */
    private static LoadingSpinnerHandler mInstance;

    private RotateAnimation mRotate;
    private AnimationDrawable mLoadingAnimation;
    private FrameLayout mLayout;
    private ImageView mImageView;

    private static final float ROTATE_FROM_DEGREE = 0.0f;
    private static final float ROTATE_TO_DEGREE = 360.0f;
    private static final long ROTATE_DURATION = 3000;
    private static final float ROTATE_PIVOT_X_Y_VALUE = 0.5f;

    private LoadingSpinnerHandler() {

    }

    public static LoadingSpinnerHandler getInstance() {
        if (mInstance == null) {
            mInstance = new LoadingSpinnerHandler();
        }
        return mInstance;
    }

    /**
     * Stops the held animation, hides the parent, then hides the indicator itself.
     */
    public void hideLoadingIndicator(ImageView loadingIndicator, View loadingIndicatorParent) {
        if (mLoadingAnimation != null) {
            mLoadingAnimation.stop();
        }
        loadingIndicatorParent.setVisibility(View.INVISIBLE);
        hideLoadingIndicator(loadingIndicator);
    }

    public void hideLoadingIndicator(ImageView loadingIndicator) {
        if (mLoadingAnimation != null) {
            mLoadingAnimation.stop();
        } else if (mRotate != null) {
            mRotate.cancel();
            loadingIndicator.clearAnimation();
        }

        loadingIndicator.setVisibility(View.INVISIBLE);
    }

    public void showLoadingIndicator(ImageView loadingIndicator, View loadingIndicatorParent) {
        // Showing is skipped while the parent is already visible, so repeated calls neither
        // restart the animation nor replace the held one.
        if (loadingIndicatorParent.getVisibility() != View.VISIBLE) {
            loadingIndicatorParent.setVisibility(View.VISIBLE);
            showLoadingIndicator(loadingIndicator);
        }
    }

    public void showLoadingIndicator(ImageView loadingIndicator) {
        // The cast below requires this drawable to be an animation-list; a sized ImageView is
        // switched to wrap content so the frames keep their own size.
        loadingIndicator.setBackgroundResource(R.drawable.ic_loading_spinner);
        loadingIndicator.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
        loadingIndicator.getLayoutParams().height = LayoutParams.WRAP_CONTENT;

        mLoadingAnimation = (AnimationDrawable) loadingIndicator.getBackground();
        mLoadingAnimation.start();
        loadingIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Covers the whole activity content with a transparent FrameLayout holding a centred spinner.
     */
    public void showLoadingSpinner (Activity activity) {
        // A second call from the same activity is ignored until hideLoadingSpinner has cleared the
        // overlay.
        if (mLayout != null) {
            // Contexts are compared by identity, so only the very same activity instance counts as
            // a repeat.
            if (mLayout.getContext() == activity) {
                return;
            }
            // The overlay belongs to another activity instance, so drop it and build a new one.
            if (mLayout.getParent() != null) {
                ((ViewGroup) mLayout.getParent()).removeView(mLayout);
            }
            mLayout = null;
        }

        mLayout = new FrameLayout(activity);
        mImageView = new ImageView(activity);
        mImageView.setBackgroundResource(R.drawable.ic_loading_spinner);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams
                .WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        mLayout.addView(mImageView, params);

        mLoadingAnimation = (AnimationDrawable)mImageView.getBackground();
        mLoadingAnimation.start();

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Added on top of the existing content with match-parent size, so the overlay lies over
        // everything that is already on screen.
        activity.addContentView(mLayout, layoutParams);
    }

    public void hideLoadingSpinner() {
        if (mLayout == null) {
            return;
        }
        if (mLoadingAnimation != null) {
            mLoadingAnimation.stop();
        } else if (mRotate != null) {
            mRotate.cancel();
            mImageView.clearAnimation();
        }

        // The container is emptied and detached, and mLayout is cleared so the next show builds a
        // new overlay; mLoadingAnimation keeps its reference.
        mLayout.removeAllViews();
        if (mLayout.getParent() != null) {
            ViewGroup v = (ViewGroup)mLayout.getParent();
            v.removeView(mLayout);
        }
        mLayout = null;
    }
}
