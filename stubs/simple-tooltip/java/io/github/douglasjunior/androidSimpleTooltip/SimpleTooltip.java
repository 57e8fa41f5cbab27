// Stand-in for io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip (android-simple-tooltip),
// which no registry reachable here serves. Only the members the app calls (date tooltips in
// ViewerViewHolder, PostDetailCommentsFragment, FeedItemOwnerInfoViewHolder and the project assignee
// holders): a small PopupWindow with one line of text placed beside its anchor view, dismissed by a
// touch outside it.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shows the text alone in a dark rounded box, with no arrow toward the anchor, which the library
 * draws by default.
 */
public class SimpleTooltip {

    private final Builder mBuilder;
    private PopupWindow mPopupWindow;

    private SimpleTooltip(Builder builder) {
        mBuilder = builder;
    }

    public void show() {
        final View anchor = mBuilder.mAnchorView;
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        Context context = mBuilder.mContext;
        float density = context.getResources().getDisplayMetrics().density;
        int padding = Math.round(8 * density);

        TextView textView = new TextView(context);
        textView.setText(mBuilder.mText);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE0333333);
        background.setCornerRadius(4 * density);
        textView.setBackground(background);

        mPopupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new GradientDrawable());
        // The animated flag here only picks the dialog window animation for showing and hiding. In
        // the library it makes the tooltip bounce toward its anchor while shown.
        mPopupWindow.setAnimationStyle(mBuilder.mAnimated ? android.R.style.Animation_Dialog : 0);
        // Without a transparent overlay this dims the whole window, anchor included, to 70%
        // opacity, where the library draws a separate dark overlay view instead.
        if (!mBuilder.mTransparentOverlay) {
            // Without a transparent overlay the screen behind the tooltip is dimmed.
            mPopupWindow.setOnDismissListener(() -> anchor.getRootView().setAlpha(1f));
            anchor.getRootView().setAlpha(0.7f);
        }

        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = textView.getMeasuredWidth();
        int height = textView.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        switch (Gravity.getAbsoluteGravity(mBuilder.mGravity, anchor.getLayoutDirection())) {
            case Gravity.LEFT:
                x -= width;
                y += (anchor.getHeight() - height) / 2;
                break;
            case Gravity.RIGHT:
                x += anchor.getWidth();
                y += (anchor.getHeight() - height) / 2;
                break;
            case Gravity.TOP:
                x += (anchor.getWidth() - width) / 2;
                y -= height;
                break;
            default:
                x += (anchor.getWidth() - width) / 2;
                y += anchor.getHeight();
                break;
        }

        mPopupWindow.showAtLocation(anchor.getRootView(), Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public static class Builder {
        private final Context mContext;
        private View mAnchorView;
        private CharSequence mText = "";
        private int mGravity = Gravity.BOTTOM;
        private boolean mAnimated;
        private boolean mTransparentOverlay = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder anchorView(View anchorView) {
            mAnchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            mText = text;
            return this;
        }

        public Builder gravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public Builder animated(boolean animated) {
            mAnimated = animated;
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            mTransparentOverlay = transparentOverlay;
            return this;
        }

        public SimpleTooltip build() {
            if (mAnchorView == null) {
                throw new IllegalArgumentException("Anchor view not specified.");
            }
            return new SimpleTooltip(this);
        }
    }
}
