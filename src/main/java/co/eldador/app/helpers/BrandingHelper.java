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
 * Applies the brand's look (R.bool.wfs_branding) to views: brand drawables, the colour of each
 * themed item kind, and brand sizes. Calls that pass a default icon always set it and only tint
 * it for the brand; calls that only carry brand styling do nothing without the brand.
 */
public class BrandingHelper {

    private static boolean isBranded(Context context) {
        return context.getResources().getBoolean(R.bool.wfs_branding);
    }

    private static int getThemeItemColorRes(FokoTypes.BrandingThemeItemType type) {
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
     * The drawable, tinted with the item colour when branded.
     */
    private static Drawable getThemedDrawable(Context context, int drawableRes, FokoTypes.BrandingThemeItemType type) {
        if (isBranded(context)) {
            return AndroidUtil.getAdjustedDrawable(drawableRes, context, getThemeItemColorRes(type));
        }
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * Tinted with the item colour when branded, else with defaultColorRes.
     */
    private static Drawable getThemedDrawable(Context context, int drawableRes, int defaultColorRes, FokoTypes.BrandingThemeItemType type) {
        return AndroidUtil.getAdjustedDrawable(drawableRes, context, isBranded(context) ? getThemeItemColorRes(type) : defaultColorRes);
    }

    public static void setActionBarHomeIcon(Context context, ActionBar actionBar, int drawableRes, FokoTypes.BrandingThemeItemType type) {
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
        view.setBackground(getThemedDrawable(context, drawableRes, type));
    }

    public static void setViewBackground(Context context, View view, int drawableRes) {
        if (isBranded(context)) {
            view.setBackground(ContextCompat.getDrawable(context, drawableRes));
        }
    }

    public static void setViewGroupBackground(Context context, ViewGroup viewGroup, int drawableRes) {
        setViewBackground(context, viewGroup, drawableRes);
    }

    public static void setToolbarBackground(Context context, Toolbar toolbar, int drawableRes) {
        setViewBackground(context, toolbar, drawableRes);
    }

    public static void setToolbarTitleTextColor(Context context, Toolbar toolbar, FokoTypes.BrandingThemeItemType type) {
        if (isBranded(context)) {
            toolbar.setTitleTextColor(AndroidUtil.getColor(context, getThemeItemColorRes(type)));
        }
    }

    public static void setTextViewTextColor(Context context, TextView textView, FokoTypes.BrandingThemeItemType type) {
        if (isBranded(context)) {
            textView.setTextColor(AndroidUtil.getColor(context, getThemeItemColorRes(type)));
        }
    }

    public static void setButtonTextColor(Context context, Button button, FokoTypes.BrandingThemeItemType type) {
        setTextViewTextColor(context, button, type);
    }

    /**
     * Sets the start drawable and keeps the others.
     */
    public static void setButtonViewCompoundDrawable(Context context, Button button, int drawableRes, FokoTypes.BrandingThemeItemType type) {
        Drawable[] drawables = button.getCompoundDrawablesRelative();
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(getThemedDrawable(context, drawableRes, type), drawables[1], drawables[2], drawables[3]);
    }

    /**
     * Sets the left drawable, tinted with defaultColorRes unless branded.
     */
    public static void setTextViewCompoundDrawable(Context context, TextView textView, int drawableRes, int defaultColorRes, FokoTypes.BrandingThemeItemType type) {
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(getThemedDrawable(context, drawableRes, defaultColorRes, type), drawables[1], drawables[2], drawables[3]);
    }

    /**
     * Sets the top drawable, tinted with defaultColorRes unless branded.
     */
    public static void setTextViewCompoundDrawableTop(Context context, TextView textView, int drawableRes, int defaultColorRes, FokoTypes.BrandingThemeItemType type) {
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], getThemedDrawable(context, drawableRes, defaultColorRes, type), drawables[2], drawables[3]);
    }

    public static void setProgressBarDrawable(Context context, ProgressBar progressBar, int brandDrawableRes) {
        if (isBranded(context)) {
            progressBar.setProgressDrawable(ContextCompat.getDrawable(context, brandDrawableRes));
        }
    }

    /**
     * The brand drawable when branded, else the default one.
     */
    public static void setProgressBarDrawable(Context context, ProgressBar progressBar, int brandDrawableRes, int defaultDrawableRes) {
        progressBar.setProgressDrawable(ContextCompat.getDrawable(context, isBranded(context) ? brandDrawableRes : defaultDrawableRes));
    }

    /**
     * Gives the bar the brand's height for its kind: one for bars over photos, one for bars in
     * document rows.
     */
    public static void setProgressBarDimensions(Context context, ProgressBar progressBar, FokoTypes.BrandingSpacingType type) {
        if (!isBranded(context)) {
            return;
        }
        int heightRes;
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
        if (params != null) {
            params.height = context.getResources().getDimensionPixelSize(heightRes);
            progressBar.setLayoutParams(params);
        }
    }

    public static void setViewGroupMargins(Context context, View view, int startRes, int topRes, int endRes, int bottomRes) {
        if (!isBranded(context) || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMarginStart(context.getResources().getDimensionPixelSize(startRes));
        params.topMargin = context.getResources().getDimensionPixelSize(topRes);
        params.setMarginEnd(context.getResources().getDimensionPixelSize(endRes));
        params.bottomMargin = context.getResources().getDimensionPixelSize(bottomRes);
        view.setLayoutParams(params);
    }

    public static void setViewPadding(Context context, View view, int startRes, int topRes, int endRes, int bottomRes) {
        if (isBranded(context)) {
            view.setPaddingRelative(context.getResources().getDimensionPixelSize(startRes),
                    context.getResources().getDimensionPixelSize(topRes),
                    context.getResources().getDimensionPixelSize(endRes),
                    context.getResources().getDimensionPixelSize(bottomRes));
        }
    }
}
