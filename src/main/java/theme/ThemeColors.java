package theme;

import android.graphics.Color;

import com.welvelix.common.ui.activity.BaseActivity;

import sg.bigo.ads.R;

import androidx.core.content.ContextCompat;

public final class ThemeColors {
    public int textPrimary;
    public int textSecondary;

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
