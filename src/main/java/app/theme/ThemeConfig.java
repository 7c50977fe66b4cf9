package app.theme;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

/** The theme chosen in the settings: the preferences it was read from and its style code. */
public final class ThemeConfig {
    public SharedPreferences preferences;

    /** The style code (DispatchHelper.resolveStyleCode): 1 light, 2 dark. */
    public int style;

    /** The colours and icons of one style. */
    public interface Style {
        int iconColor();

        Drawable trashBinIcon();
    }
}
