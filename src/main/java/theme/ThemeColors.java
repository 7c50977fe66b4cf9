package theme;

import android.content.Context;
import android.graphics.Color;

import com.welvelix.common.ui.activity.BaseActivity;

import sg.bigo.ads.R;

import androidx.core.content.ContextCompat;

public final class ThemeColors {
    public int textPrimary;
    public int textSecondary;

    /** Colours by state: the normal and the warning look of a gauge, and the three steps of a clean. */
    public ColorSet normal;
    public ColorSet warning;
    public ColorSet startColors;
    public ColorSet midColors;
    public ColorSet endColors;

    /** One state's colour, a resolved ARGB int. */
    public static final class ColorSet {
        public final int color;

        public ColorSet(int color) {
            this.color = color;
        }
    }

    /**
     * Returns a new instance on each call: the theme colour for the normal state and the end of a
     * clean, red for the warning state and the start of a clean, orange between.
     */
    public static ThemeColors getInstance(Context context) {
        ThemeColors colors = new ThemeColors();
        colors.normal = new ColorSet(ContextCompat.getColor(context, one.browser.video.downloader.web.navigation.R.color.clean_primary_bg));
        colors.warning = new ColorSet(ContextCompat.getColor(context, one.browser.video.downloader.web.navigation.R.color.tips_color_red));
        colors.startColors = colors.warning;
        colors.midColors = new ColorSet(ContextCompat.getColor(context, one.browser.video.downloader.web.navigation.R.color.tips_color_orange));
        colors.endColors = colors.normal;
        return colors;
    }

    /**
     * Returns a new instance on each call. Fields hold resolved ARGB ints, so they do not follow
     * later theme or configuration changes.
     */
    public static ThemeColors createForActivity(BaseActivity activity) {
        ThemeColors colors = new ThemeColors();

        colors.textPrimary = ContextCompat.getColor(activity, R.color.white);
        colors.textSecondary = Color.argb(150, 255, 255, 255);

        colors.textPrimary = ContextCompat.getColor(activity, one.browser.video.downloader.web.navigation.R.color.text_common_color_first);
        colors.textSecondary = ContextCompat.getColor(activity, one.browser.video.downloader.web.navigation.R.color.text_common_color_second);
        return colors;
    }
}
