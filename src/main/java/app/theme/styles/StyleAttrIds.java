/*
 * Groups attribute ids into three arrays by name prefix. When such an array is passed to
 * obtainStyledAttributes, the returned TypedArray is indexed by position in the array, so
 * inserting or reordering an entry changes the index every reader must use.
 */
package app.theme.styles;

import one.browser.video.downloader.web.navigation.R;

public final class StyleAttrIds {
    public static final int[] itemAttrs = {
            R.attr.apvMax, R.attr.apvMin, R.attr.apvPlaceholderText,
            R.attr.apvProgress, R.attr.apvProgressBgColor,
            R.attr.apvProgressBgStrokeWidth, R.attr.apvProgressColor, R.attr.apvProgressStrokeWidth,
            R.attr.apvProgressTextBold, R.attr.apvProgressTextColor, R.attr.apvProgressTextPadding,
            R.attr.apvProgressTextSize
    };
    public static final int[] badgeAttrs = {R.attr.fwtvFontWeight};
    /**
     * Twelve entries, like itemAttrs, while badgeAttrs has only one.
     */
    public static final int[] sliderAttrs = {
            R.attr.wcvBottomCurve, R.attr.wcvCurveColor, R.attr.wcvCurveContentPadding,
            R.attr.wcvCurveHeight, R.attr.wcvCurveStrokeWidth, R.attr.wcvCurveTextPadding,
            R.attr.wcvPointColor, R.attr.wcvPointSize,
            R.attr.wcvShowPoint, R.attr.wcvShowSunriseSunsetByHourly,
            R.attr.wcvTextColor, R.attr.wcvTextSize
    };
}
