/*
 * Narrows the selected-tab indicator of a material TabLayout to a fixed width in dp by reaching
 * into private fields through reflection. setIndicatorWidth finds the internal indicator strip,
 * converts the width to pixels and hands both to a pre-draw listener. Before each frame, that
 * listener moves the strip's left and right indicator edges inward toward their midpoint.
 * Reflection failures are printed and swallowed, leaving the default indicator.
 */
package co.eldador.app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import co.eldador.app.R;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

/**
 * A custom Tab Layout class that lets the tab indicator be narrowed to a fixed width
 * centered on the selected tab.
 */
public class CustomTabLayout extends TabLayout {

    /**
     * Both stay 0 when the attribute is absent or when the one-argument constructor is used, since
     * that constructor skips init.
     */
    protected float badgeTextSize = 0f;
    protected float tabTextSize = 0f;
    private final DefPreDrawListener defPreDrawListener = new DefPreDrawListener();

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        this.setTabIndicatorFullWidth(false);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BadgedTabLayout, 0, 0);
        try {
            // Attributes are read by positional index within the styleable array rather than by a
            // named constant.
            if (ta.hasValue(4)) {
                badgeTextSize = ta.getDimension(4, 0f);
            }
            if (ta.hasValue(5)) {
                tabTextSize = ta.getDimension(5, 0f);
            }
        } finally {
            ta.recycle();
        }
    }

    public void setIndicatorWidth(int indicatorWidth) {
        try {
            Class<?> tabLayout = TabLayout.class;
            // Depends on the private field name inside TabLayout; if the field is absent, the
            // exception is caught and nothing changes.
            Field tabStripField = tabLayout.getDeclaredField("slidingTabIndicator");

            tabStripField.setAccessible(true);
            LinearLayout tabStrip = (LinearLayout) tabStripField.get(this);

            // Converts dp to pixels with the system display metrics, e.g. 24 at density 2.0 gives
            // 48 px; the int cast truncates any fraction.
            int tabWidthInt = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorWidth,
                    Resources.getSystem().getDisplayMetrics());

            // Removing first keeps repeated calls from registering the same listener twice on the
            // strip's observer.
            tabStrip.getViewTreeObserver().removeOnPreDrawListener(defPreDrawListener);
            tabStrip.getViewTreeObserver().addOnPreDrawListener(defPreDrawListener);
            defPreDrawListener.setTabStrip(tabStrip, tabWidthInt);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class DefPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        private LinearLayout tabStrip;
        private int tabWidth;
        private Field fieldLeft;
        private Field fieldRight;

        public DefPreDrawListener() {
            this.tabStrip = null;
        }

        public void setTabStrip(LinearLayout tabStrip, int tabWidth) {
            try {
                this.tabStrip = tabStrip;
                this.tabWidth = tabWidth;

                Class<?> classType = tabStrip.getClass();
                fieldLeft = classType.getDeclaredField("indicatorLeft");
                fieldLeft.setAccessible(true);
                fieldRight = classType.getDeclaredField("indicatorRight");
                fieldRight.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onPreDraw() {
            try {
                if (this.tabWidth > 0) {
                    int left = fieldLeft.getInt(tabStrip);
                    int right = fieldRight.getInt(tabStrip);
                    // Example: left 100, right 300 and width 48 give a distance of 152 and a shift
                    // of 76 per side, so the edges become 176 and 224. An odd distance loses one
                    // pixel to integer division, and a tab narrower than the width makes the
                    // distance negative and widens the indicator.
                    int distance = ((right - left) - tabWidth);
                    int leftShift = distance / 2;
                    int rightShift = distance / 2;
                    fieldLeft.setInt(tabStrip, left + leftShift);
                    fieldRight.setInt(tabStrip, right - rightShift);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning true lets the frame draw with the adjusted edges.
            return true;
        }
    }
}
