/*
 * Holds the screen size, density and top system-window inset in static fields that applyMetrics
 * and applyInsets must set before the getters match the device; until then the density is 1 and
 * the sizes are 0. Most getters convert a fixed dp value to pixels with the context's display
 * metrics. isTall and shouldWrapQuickLinks instead compare the stored screen size in dp against
 * thresholds.
 */
package com.brivitra.patientengagement.homepage;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import android.view.WindowInsets;

/**
 * Sizes of the home page's header, quick links and feed, from the screen's metrics and the
 * window insets last applied.
 */
public final class HomePageDimens {

    /**
     * Starts at 1 so the divisions in isTall and shouldWrapQuickLinks have a nonzero divisor
     * before metrics are applied.
     */
    private static float _density = 1f;
    private static int _screenWidth;
    private static int _screenHeight;
    private static int _statusBarInset;

    private HomePageDimens() {}

    public static void applyMetrics(DisplayMetrics metrics) {
        _density = metrics.density;
        _screenWidth = metrics.widthPixels;
        _screenHeight = metrics.heightPixels;
    }

    public static void applyInsets(WindowInsets insets) {
        _statusBarInset = insets.getSystemWindowInsetTop();
    }

    private static int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }

    /** Tall screens give the header more room. */
    private static boolean isTall() {
        // Compares the height in dp: 1600 px at density 2.0 is 800 dp, which counts as tall.
        return _screenHeight / _density >= 700;
    }

    public static int getStatusBarHeight(Context context) {
        // Returns the inset last applied, or 0 if applyInsets has not run; the context is not
        // used.
        return _statusBarInset;
    }

    public static int getToolbarHeight(Context context) {
        return dp(context, 56);
    }

    public static int getTopBarTopMargin(Context context) {
        return dp(context, 8);
    }

    public static boolean usesTopBarMargin() {
        return true;
    }

    public static int getHeaderInset(Context context) {
        return dp(context, 16);
    }

    public static int getExpandedBackgroundHeight(Context context) {
        return dp(context, isTall() ? 300 : 240);
    }

    public static int getCollapsedBackgroundHeight(Context context) {
        return dp(context, 64);
    }

    public static int getGradientCenterOffset(Context context) {
        return dp(context, 48);
    }

    public static int getProxySelectionOffset(Context context) {
        return dp(context, 24);
    }

    public static float getWelcomeTextSize(Context context) {
        // Converted as a dp dimension, so the pixel size follows the density but not the user's
        // font scale.
        return dp(context, isTall() ? 28 : 22);
    }

    public static boolean shouldWrapQuickLinks() {
        // 720 px at density 2.0 is 360 dp and does not wrap; 700 px at that density would wrap.
        return _screenWidth / _density < 360;
    }

    public static int getQuickLinkSpacing(Context context) {
        return dp(context, 8);
    }

    public static int getQuickLinkPadding(Context context) {
        return dp(context, 12);
    }

    public static int getQuickLinkRowSpacing(Context context) {
        return dp(context, 12);
    }

    public static int getQuickLinkCollapsedSize(Context context) {
        return dp(context, 48);
    }

    public static int getQuickLinkExpandedWidth(Context context) {
        return dp(context, 96);
    }

    public static int getQuickLinkCornerRadius(Context context) {
        return dp(context, 16);
    }

    public static int getQuickLinksMinimumHeight(Context context) {
        return dp(context, 64);
    }

    public static float getQuickLinkTextSize(Context context) {
        return 14f;
    }
}
