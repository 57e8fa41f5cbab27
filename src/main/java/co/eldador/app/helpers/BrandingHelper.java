/*
 * Maps each themed item kind to a wfs colour resource and applies it to views. Drawables are
 * tinted with that colour through AndroidUtil.getAdjustedDrawable, and text takes it as its text
 * colour. A spacing kind picks a wfs dimension for a progress bar's height. Every themed setter
 * goes through getThemeItemColorRes, so a colour for a new kind only needs a case there. Margin
 * and padding helpers turn dimension resource ids into pixels before setting them, and the class
 * keeps no state between calls.
 */
package co.eldador.app.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.utilities.AndroidUtil;

/**
 * Applies the brand's look to views: brand drawables, the colour of each themed item kind, and
 * brand sizes. The app is built as the "wfs" brand only (its sign-in layouts are the _wfs ones and
 * its user agent names the wfs flavour), so the brand always applies; the default colours and
 * drawables callers pass belong to unbranded builds.
 */
public class BrandingHelper {
    // The base screens pass their optional views (toolbar, title) whether their layout has them or not.

    private static int getThemeItemColorRes(FokoTypes.BrandingThemeItemType type) {
        // Any kind other than the counter and settings icons falls to the nav bar colour,
        // including NAV_BAR_ITEM itself, so a new enum value gets that colour until it has its own
        // case here.
        switch (type) {
            case COUNTER_ICON:
                return R.color.wfs_counter_icon;
            case SETTINGS_ICON:
                return R.color.wfs_settings_icon;
            case NAV_BAR_ITEM:
            default:
                return R.color.wfs_nav_bar_item;
        }
    }

    /**
     * The drawable, tinted with the item colour.
     */
    private static Drawable getThemedDrawable(Context context, int drawableRes, FokoTypes.BrandingThemeItemType type) {
        return AndroidUtil.getAdjustedDrawable(drawableRes, context, getThemeItemColorRes(type));
    }

    public static void setActionBarHomeIcon(Context context, ActionBar actionBar, int drawableRes, FokoTypes.BrandingThemeItemType type) {
        // A null action bar is ignored, as are null views in the single-view setters below, so
        // screens whose layout lacks the view need no check of their own.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(getThemedDrawable(context, drawableRes, type));
        }
    }

    public static void setMenuItemIcon(Context context, MenuItem menuItem, int drawableRes, FokoTypes.BrandingThemeItemType type) {
        if (menuItem != null) {
            menuItem.setIcon(getThemedDrawable(context, drawableRes, type));
        }
    }

    public static void setViewBackground(Context context, View view, int drawableRes, FokoTypes.BrandingThemeItemType type) {
        if (view != null) view.setBackground(getThemedDrawable(context, drawableRes, type));
    }

    /**
     * This untinted overload uses the drawable exactly as the resource defines it.
     */
    public static void setViewBackground(Context context, View view, int drawableRes) {
        if (view != null) view.setBackground(ContextCompat.getDrawable(context, drawableRes));
    }

    /**
     * ViewGroup and Toolbar are both Views, so this and the toolbar setter simply reuse the
     * untinted background setter.
     */
    public static void setViewGroupBackground(Context context, ViewGroup viewGroup, int drawableRes) {
        setViewBackground(context, viewGroup, drawableRes);
    }

    public static void setToolbarBackground(Context context, Toolbar toolbar, int drawableRes) {
        setViewBackground(context, toolbar, drawableRes);
    }

    public static void setToolbarTitleTextColor(Context context, Toolbar toolbar, FokoTypes.BrandingThemeItemType type) {
        if (toolbar != null) toolbar.setTitleTextColor(AndroidUtil.getColor(context, getThemeItemColorRes(type)));
    }

    public static void setTextViewTextColor(Context context, TextView textView, FokoTypes.BrandingThemeItemType type) {
        if (textView != null) textView.setTextColor(AndroidUtil.getColor(context, getThemeItemColorRes(type)));
    }

    public static void setButtonTextColor(Context context, Button button, FokoTypes.BrandingThemeItemType type) {
        // A Button is a TextView, so it takes the same colour path and the same null handling.
        setTextViewTextColor(context, button, type);
    }

    /**
     * Sets the start drawable and keeps the others.
     */
    public static void setButtonViewCompoundDrawable(Context context, Button button, int drawableRes, FokoTypes.BrandingThemeItemType type) {
        // This and the compound-drawable setters below need a non-null view. The relative array is
        // in start, top, end, bottom order, so indices 1 to 3 carry the drawables already set back
        // unchanged.
        Drawable[] drawables = button.getCompoundDrawablesRelative();
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(getThemedDrawable(context, drawableRes, type), drawables[1], drawables[2], drawables[3]);
    }

    /**
     * Sets the left drawable, tinted with the item colour.
     */
    public static void setTextViewCompoundDrawable(Context context, TextView textView, int drawableRes, int defaultColorRes, FokoTypes.BrandingThemeItemType type) {
        // getCompoundDrawables uses absolute left, top, right, bottom order, so in a right-to-left
        // layout slot 0 is not the start side as it is in the Button variant.
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(getThemedDrawable(context, drawableRes, type), drawables[1], drawables[2], drawables[3]);
    }

    /**
     * Sets the top drawable, tinted with the item colour.
     */
    public static void setTextViewCompoundDrawableTop(Context context, TextView textView, int drawableRes, int defaultColorRes, FokoTypes.BrandingThemeItemType type) {
        Drawable[] drawables = textView.getCompoundDrawables();
        // Slot 1 is the top, and the left, right and bottom drawables already set are passed back
        // unchanged.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], getThemedDrawable(context, drawableRes, type), drawables[2], drawables[3]);
    }

    public static void setProgressBarDrawable(Context context, ProgressBar progressBar, int brandDrawableRes) {
        progressBar.setProgressDrawable(ContextCompat.getDrawable(context, brandDrawableRes));
    }

    public static void setProgressBarDrawable(Context context, ProgressBar progressBar, int brandDrawableRes, int defaultDrawableRes) {
        setProgressBarDrawable(context, progressBar, brandDrawableRes);
    }

    /**
     * Gives the bar the brand's height for its kind: one for bars over photos, one for bars in
     * document rows.
     */
    public static void setProgressBarDimensions(Context context, ProgressBar progressBar, FokoTypes.BrandingSpacingType type) {
        int heightRes;
        // Any other spacing kind falls to the document height.
        switch (type) {
            case PROGRESS_BAR_POST_UPLOAD:
            case PROGRESS_BAR_PROJECT_STEP_PHOTO:
                heightRes = R.dimen.wfs_progress_bar_height_photo;
                break;
            case PROGRESS_BAR_DOCUMENT_EDIT:
            case PROGRESS_BAR_PROJECT_DOCUMENT:
            default:
                heightRes = R.dimen.wfs_progress_bar_height_document;
                break;
        }
        ViewGroup.LayoutParams params = progressBar.getLayoutParams();
        // A bar that is not attached to a parent has no layout params, so its height is left as it
        // is.
        if (params != null) {
            // getDimensionPixelSize rounds the dp value to whole pixels. For example, 4dp on a
            // 2.625 density screen is 10.5, which gives 11 px.
            params.height = context.getResources().getDimensionPixelSize(heightRes);
            progressBar.setLayoutParams(params);
        }
    }

    public static void setViewGroupMargins(Context context, View view, int startRes, int topRes, int endRes, int bottomRes) {
        // Only MarginLayoutParams hold margins, so a view whose parent uses plain LayoutParams, or
        // that has none, is left untouched.
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Start and end follow the layout direction, while top and bottom are written straight to
        // the fields.
        params.setMarginStart(context.getResources().getDimensionPixelSize(startRes));
        params.topMargin = context.getResources().getDimensionPixelSize(topRes);
        params.setMarginEnd(context.getResources().getDimensionPixelSize(endRes));
        params.bottomMargin = context.getResources().getDimensionPixelSize(bottomRes);
        // Setting the params back requests a new layout; changing the fields alone would not
        // request one.
        view.setLayoutParams(params);
    }

    public static void setViewPadding(Context context, View view, int startRes, int topRes, int endRes, int bottomRes) {
        // Relative padding puts start and end on opposite sides in right-to-left layouts, so they
        // match the margins above.
        view.setPaddingRelative(context.getResources().getDimensionPixelSize(startRes),
                context.getResources().getDimensionPixelSize(topRes),
                context.getResources().getDimensionPixelSize(endRes),
                context.getResources().getDimensionPixelSize(bottomRes));
    }
}
