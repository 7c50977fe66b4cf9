/*
 * Updates the floating button's detected-videos badge: it hides the error icon, shows the count
 * view and writes the count into it.
 */
package app.browser.ui2;

import android.view.View;

import com.sollevik.feature.browser.ui.view.MovableFloatingActionButtonLayout;

import java.util.Locale;

import app.util.LocaleUtils;

public final class BadgeCountRunnable implements Runnable {
    public final MovableFloatingActionButtonLayout layout;
    public final int count;

    public BadgeCountRunnable(MovableFloatingActionButtonLayout layout, int count) {
        this.layout = layout;
        this.count = count;
    }

    @Override
    public final void run() {
        MovableFloatingActionButtonLayout layout = this.layout;
        layout.detectedVideosErrorIv.setVisibility(View.GONE);
        layout.detectedVideosCountTv.setVisibility(View.VISIBLE);
        
        int count = this.count;
        String text;
        // Counts up to 999 are formatted with the app's locale, so 42 becomes "42" in that
        // locale's digits. At 1000 or more a three-dot placeholder is shown, so the badge never
        // grows past three characters.
        if (count <= 999) {
            Locale locale = LocaleUtils.getLocale();
            text = String.format(locale, "%d", count);
        } else {
            text = "···";
        }
        layout.detectedVideosCountTv.setText(text);
    }
}
