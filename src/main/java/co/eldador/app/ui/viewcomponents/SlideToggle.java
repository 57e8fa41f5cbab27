/*
 * On/off switch that moves a dot and its ring between the quarter and three-quarter points of the
 * track, animating on click. The constructor inflates and binds the child views, derives pixel
 * positions from dimension resources, and prebuilds two animator sets: _oaLeft for turning off and
 * _oaRight for turning on. toggleState starts one set and flips mState, which isChecked reports.
 * updateVisualState snaps the views to the current state without animation.
 */
package co.eldador.app.ui.viewcomponents;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.utilities.AndroidUtil;

public class SlideToggle extends LinearLayout implements View.OnClickListener {
    @BindView(R.id.slide_toggle_ring)
    ImageView mRing;
    @BindView(R.id.slide_toggle_dot)
    ImageView mDot;
    @BindView(R.id.slide_toggle_dot_ring)
    ImageView mDotRing;
    private AnimatorSet _oaLeft, _oaRight;
    /**
     * Starts off; the constructor's final updateVisualState call places the views to match.
     */
    private boolean mState = false;

    private final float mRingStartAlpha,
            mRingEndAlpha,
            mDotRingScaleStart,
            mDotRingScaleEnd,
            mDotStartAlpha,
            mDotEndAlpha,
            mDotRingStartAlpha,
            mDotRingEndAlpha;

    private final int mDotStartX,
            mDotEndX,
            mSlideToggleWidth,
            ringBigStroke,
            ringSmallStroke;

    private final float
            mDotRingStartX,
            mDotRingEndX;

    public SlideToggle(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.view_slide_toggle, this, true);
        // Binding must come before the animators are built, because ObjectAnimator.ofFloat
        // captures mDot, mDotRing and mRing as its targets at creation.
        ButterKnife.bind(this, rootView);
        rootView.setOnClickListener(this);

        View layout = rootView.findViewById(R.id.slide_toggle_layout);
        // The cast requires the layout's background to be a GradientDrawable; its fill is replaced
        // here with the dark gray color.
        GradientDrawable layoutBg = (GradientDrawable) layout.getBackground();
        layoutBg.setColor(AndroidUtil.getColor(getContext(), R.color.gray_dk));

        mSlideToggleWidth = getResources().getDimensionPixelSize(R.dimen.slide_toggle_width);
        int slideToggleDotSize = getResources().getDimensionPixelSize(R.dimen.slide_toggle_dot_size);
        ringBigStroke = getResources().getDimensionPixelSize(R.dimen.slide_toggle_ring_stroke_start);
        ringSmallStroke = getResources().getDimensionPixelSize(R.dimen.slide_toggle_ring_stroke_end);

        _oaLeft = new AnimatorSet();
        _oaRight = new AnimatorSet();

        final long duration = 250;

        mRingStartAlpha = 1f;
        mRingEndAlpha = 0.35f;

        mDotRingScaleStart = 1f;
        mDotRingScaleEnd = 1.4f;

        mDotStartAlpha = 0.5f;
        mDotEndAlpha = 1f;

        mDotRingStartAlpha = 0f;
        mDotRingEndAlpha = 1f;

        // Centers the dot on the track's quarter point: width 200 and dot size 20 give 50 - 10 =
        // 40, and the end position below gives (50 + 100) - 10 = 140, the three-quarter point.
        // Integer division truncates odd sizes.
        mDotStartX = (mSlideToggleWidth / 4) - (slideToggleDotSize / 2);
        mDotRingStartX = mDotStartX;

        mDotEndX = (mSlideToggleWidth / 4 + mSlideToggleWidth / 2) - (slideToggleDotSize / 2);
        mDotRingEndX = mDotEndX;

        ObjectAnimator oaDotRingScaleXShrink = ObjectAnimator.ofFloat(mDotRing, "scaleX", mDotRingScaleEnd, mDotRingScaleStart).setDuration(duration);
        ObjectAnimator oaDotRingScaleYShrink = ObjectAnimator.ofFloat(mDotRing, "scaleY", mDotRingScaleEnd, mDotRingScaleStart).setDuration(duration);

        ObjectAnimator oaDotRingScaleXGrow = ObjectAnimator.ofFloat(mDotRing, "scaleX", mDotRingScaleStart, mDotRingScaleEnd).setDuration(duration);
        ObjectAnimator oaDotRingScaleYGrow = ObjectAnimator.ofFloat(mDotRing, "scaleY", mDotRingScaleStart, mDotRingScaleEnd).setDuration(duration);

        ObjectAnimator oaDotMoveLeft = ObjectAnimator.ofFloat(mDot, "x", mDotEndX, mDotStartX).setDuration(duration);
        ObjectAnimator oaDotMoveRight = ObjectAnimator.ofFloat(mDot, "x", mDotStartX, mDotEndX).setDuration(duration);

        ObjectAnimator oaDotRingMoveLeft = ObjectAnimator.ofFloat(mDotRing, "x", mDotRingEndX, mDotRingStartX).setDuration(duration);
        ObjectAnimator oaDotRingMoveRight = ObjectAnimator.ofFloat(mDotRing, "x", mDotRingStartX, mDotRingEndX).setDuration(duration);

        ObjectAnimator oaDotFadeOut = ObjectAnimator.ofFloat(mDot, "alpha", mDotEndAlpha, mDotStartAlpha);
        ObjectAnimator oaDotFadeIn = ObjectAnimator.ofFloat(mDot, "alpha", mDotStartAlpha, mDotEndAlpha);

        ObjectAnimator oaDotRingFadeOut = ObjectAnimator.ofFloat(mDotRing, "alpha", mDotRingEndAlpha, mDotRingStartAlpha);
        ObjectAnimator oaDotRingFadeIn = ObjectAnimator.ofFloat(mDotRing, "alpha", mDotRingStartAlpha, mDotRingEndAlpha);

        ObjectAnimator oaRingFadeOut = ObjectAnimator.ofFloat(mRing, "alpha", mRingEndAlpha, mRingStartAlpha);
        ObjectAnimator oaRingFadeIn = ObjectAnimator.ofFloat(mRing, "alpha", mRingStartAlpha, mRingEndAlpha);


        // Runs the ring stroke from ringSmallStroke up to ringBigStroke, which restores the
        // off-state stroke as part of _oaLeft. A ValueAnimator is used because the width can only
        // be applied through setStroke, not through a view property.
        ValueAnimator oaRingStrokeShrink= ValueAnimator.ofInt(ringSmallStroke,ringBigStroke);
        oaRingStrokeShrink.setDuration(duration);
        oaRingStrokeShrink.addUpdateListener(valueAnimator -> {
            int strokeWidth = (int) valueAnimator.getAnimatedValue();
            setRingStrokeWidth(strokeWidth);
        });

        // Turning off: the dot slides to the start position and drops to half alpha, the dot ring
        // fades out and shrinks from 1.4 to 1, and the ring's alpha returns from 0.35 to 1.
        _oaLeft.playTogether(oaDotMoveLeft, oaDotRingMoveLeft, oaDotFadeOut, oaDotRingFadeOut, oaRingFadeOut, oaRingStrokeShrink, oaDotRingScaleXShrink, oaDotRingScaleYShrink);

        ValueAnimator oaRingStrokeGrow= ValueAnimator.ofInt(ringBigStroke,ringSmallStroke);
        oaRingStrokeGrow.setDuration(duration);
        oaRingStrokeGrow.addUpdateListener(valueAnimator -> {
            int strokeWidth = (int) valueAnimator.getAnimatedValue();
            setRingStrokeWidth(strokeWidth);
        });

        // Turning on reverses each value: the dot moves to the end position at full alpha, the dot
        // ring fades in and grows to 1.4, and the ring dims to 0.35 as its stroke thins.
        _oaRight.playTogether(oaDotMoveRight, oaDotRingMoveRight, oaDotFadeIn, oaDotRingFadeIn, oaRingFadeIn, oaRingStrokeGrow, oaDotRingScaleXGrow, oaDotRingScaleYGrow);

        updateVisualState();
    }

    private void setRingStrokeWidth(int strokeWidth) {
        setStrokeWidth(mRing,strokeWidth);
    }

    private void setStrokeWidth(ImageView imageView, int strokeWidth) {

        // Throws ClassCastException unless the view's background is a GradientDrawable; the stroke
        // color is the primary color.
        GradientDrawable shape = (GradientDrawable) imageView.getBackground();

        int strokeColor = getResources().getColor(R.color.primary);

        shape.setStroke(strokeWidth, strokeColor);

    }


    public void updateVisualState() {
        // Returns without positioning anything when the view is shown in the layout editor.
        if (isInEditMode()) return;

        if (mState) {
            mDot.setX(mDotEndX);
            mDot.setAlpha(mDotEndAlpha);

            mDotRing.setX(mDotRingEndX);
            mDotRing.setAlpha(mDotRingEndAlpha);

            setRingStrokeWidth(ringSmallStroke);

        } else {
            mDot.setX(mDotStartX);
            mDot.setAlpha(mDotStartAlpha);

            mDotRing.setX(mDotRingStartX);
            mDotRing.setAlpha(mDotRingStartAlpha);

            setRingStrokeWidth(ringBigStroke);
        }
    }

    @Override
    public void onClick(View view) {
        toggleState();
    }

    private void toggleState() {
        // Clicks that arrive while either set is still running are ignored, so a set never starts
        // while the other is mid-way.
        if (_oaLeft.isRunning() || _oaRight.isRunning()) return;

        if (mState) {
            _oaLeft.start();
        } else {
            _oaRight.start();
        }
        // The state flips as the animation starts, so isChecked already reports the new value
        // while the views are still moving.
        mState = !mState;
    }

    public boolean isChecked() {
        return mState;
    }
}
