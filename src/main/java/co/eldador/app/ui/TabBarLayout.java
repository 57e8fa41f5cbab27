package co.eldador.app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;

import com.google.android.material.tabs.TabLayout;

/**
 * The main screen's bottom tab bar. Every tab shows its icon with its name below, and can carry
 * two badges on the top corners of the icon (left and right), set with setBadgeText.
 */
public class TabBarLayout extends TabLayout {
    private static final int BADGE_MIN_SIZE_DP = 16;
    private static final int BADGE_DOT_SIZE_DP = 8;
    private static final int BADGE_TEXT_SIZE_SP = 10;
    private static final int TAB_TEXT_SIZE_SP = 12;

    public TabBarLayout(Context context) {
        super(context);
        init();
    }

    public TabBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // All tabs share the bar's width equally.
        setTabMode(MODE_FIXED);
        setTabGravity(GRAVITY_FILL);
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        if (tab.getCustomView() == null) {
            // TabLayout fills the views with the ids android.R.id.icon and android.R.id.text1
            // from the tab's own icon and text.
            tab.setCustomView(createTabView());
        }
    }

    /**
     * Shows, changes or hides the two badges of the tab at index. A null text hides that badge,
     * an empty text shows it as a dot, any other text is shown in it (e.g. a count). The types
     * name what a badge counts; every type is drawn alike. An index with no tab is ignored.
     */
    public void setBadgeText(int index, FokoTypes.BadgeType leftBadgeType, String leftBadgeText,
                             FokoTypes.BadgeType rightBadgeType, String rightBadgeText) {
        Tab tab = getTabAt(index);
        if (tab == null || tab.getCustomView() == null || !(tab.getCustomView().getTag() instanceof Badges)) {
            return;
        }
        Badges badges = (Badges) tab.getCustomView().getTag();
        showBadge(badges.mLeft, leftBadgeText);
        showBadge(badges.mRight, rightBadgeText);
    }

    private void showBadge(TextView badge, String text) {
        if (text == null) {
            badge.setVisibility(View.GONE);
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) badge.getLayoutParams();
        if (text.isEmpty()) {
            params.width = dpToPx(BADGE_DOT_SIZE_DP);
            params.height = dpToPx(BADGE_DOT_SIZE_DP);
        } else {
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            params.height = dpToPx(BADGE_MIN_SIZE_DP);
        }
        badge.setLayoutParams(params);
        badge.setText(text);
        badge.setVisibility(View.VISIBLE);
    }

    private View createTabView() {
        Context context = getContext();

        ImageView icon = new ImageView(context);
        icon.setId(android.R.id.icon);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Room on both sides and above, so the badges sit on the icon's corners.
        iconParams.setMargins(dpToPx(BADGE_MIN_SIZE_DP / 2), dpToPx(BADGE_DOT_SIZE_DP / 2),
                dpToPx(BADGE_MIN_SIZE_DP / 2), 0);

        Badges badges = new Badges(createBadge(Gravity.TOP | Gravity.START), createBadge(Gravity.TOP | Gravity.END));

        FrameLayout iconFrame = new FrameLayout(context);
        iconFrame.addView(icon, iconParams);
        iconFrame.addView(badges.mLeft);
        iconFrame.addView(badges.mRight);

        TextView title = new TextView(context);
        title.setId(android.R.id.text1);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_TEXT_SIZE_SP);
        title.setGravity(Gravity.CENTER);
        title.setMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        // The colours follow the tab's selected state, as set on the bar (tabTextColor and
        // tabSelectedTextColor).
        if (getTabTextColors() != null) {
            title.setTextColor(getTabTextColors());
        }

        LinearLayout tabView = new LinearLayout(context);
        tabView.setOrientation(LinearLayout.VERTICAL);
        tabView.setGravity(Gravity.CENTER);
        tabView.addView(iconFrame, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tabView.addView(title, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tabView.setTag(badges);
        return tabView;
    }

    private TextView createBadge(int gravity) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(getContext(), R.color.red));
        background.setCornerRadius(dpToPx(BADGE_MIN_SIZE_DP) / 2f);

        TextView badge = new TextView(getContext());
        badge.setBackground(background);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, BADGE_TEXT_SIZE_SP);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth(dpToPx(BADGE_MIN_SIZE_DP));
        badge.setIncludeFontPadding(false);
        badge.setPadding(dpToPx(4), 0, dpToPx(4), 0);
        badge.setVisibility(View.GONE);
        badge.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, dpToPx(BADGE_MIN_SIZE_DP), gravity));
        return badge;
    }

    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * The two badge views of one tab, kept as the tag of the tab's view.
     */
    private static final class Badges {
        final TextView mLeft;
        final TextView mRight;

        Badges(TextView left, TextView right) {
            mLeft = left;
            mRight = right;
        }
    }
}
