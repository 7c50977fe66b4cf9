/*
 * Decides whether to open the set-as-default-browser dialog and, when it does, records the time
 * and the prompt count in BrowserPrefs. Checks run in order, and the first one that fails returns:
 * the remote switch, a past download, not already default, the user's never-show flag, fewer than
 * three prompts, three days since the last prompt, and finally the remote interval.
 */
package app.media2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.lifecycle2.Logger2;
import app.lifecycle2.PreferencesHelper;
import app.prefs.BrowserPrefs;
import app.remoteconfig.AppSettings;

import com.sollevik.feature.browser.ui.activity.SetAsDefaultOnlyDialogActivity;

public final class SetDefaultBrowserPrompter {
    public static final Logger2 logger = Logger2.getLogger(SetDefaultBrowserPrompter.class);

    public static void showSetDefaultBrowserPromptIfNeeded(Context context) {
        // The remote switch defaults to enabled.
        boolean enable = AppSettings.getInstance().getBoolean("app", "SetDefaultBrowserEnabled", true);
        if (!enable) {
            logger.log("Set default browser not enabled by remote config");
            return;
        }

        PreferencesHelper prefs = BrowserPrefs.prefs;
        if (!prefs.getBoolean(context, "has_ever_make_a_download", false)) {
            logger.log("Haven't make a download, don't promot set as default browser prompt");
            return;
        }

        // When the app is already the default browser, nothing is shown or recorded.
        if (!UiUtils.isSelfDefaultBrowser(context)) {
            if (prefs.getBoolean(context, "set_as_default_browser_never_show", false)) {
                logger.log("Never show SetDefaultBrowserPrompt set by user");
                return;
            }

            if (prefs.getLong(context, "prompt_set_default_browser_times", 0L) >= 3L) {
                logger.log("Already show 3 times, don't show again");
                return;
            }

            long lastShowTime = prefs.getLong(context, "last_show_set_default_browser_time", 0L);
            // A stored time of 0 means never shown; a negative difference, as after a clock
            // change, does not block.
            if (lastShowTime > 0) {
                long timeIntervalFromLastShow = System.currentTimeMillis() - lastShowTime;
                // 259200000 ms is 72 hours; a prompt two days ago gives 172800000, which is under
                // the limit, so nothing shows.
                if (timeIntervalFromLastShow > 0 && timeIntervalFromLastShow < 259200000L) {
                    logger.log("Should not show because 3 days limit since last show");
                    return;
                }
            }

            // This method reads this key but never writes it; while the key is 0, the difference
            // is the whole current epoch time and passes any realistic interval.
            long lastShowTimeOfSetAsDefaultPrompt = prefs.getLong(context, "last_show_set_default_browser_dialog_time", 0L);
            long timeIntervalFromLastSuccess = System.currentTimeMillis() - lastShowTimeOfSetAsDefaultPrompt;
            // The interval defaults to 7200000 ms, which is two hours.
            long settingTiming = AppSettings.getInstance().getLong(2 * 3600 * 1000L, "app", "SetDefaultBrowserInterval");
            if (timeIntervalFromLastSuccess >= settingTiming) {
                Intent intent = new Intent(context, SetAsDefaultOnlyDialogActivity.class);
                intent.putExtra("source", "auto_prompt");
                // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                context.startActivity(intent);
                // Recorded after startActivity, so a launch that throws leaves the time and count
                // unchanged.
                prefs.putLong(context, "last_show_set_default_browser_time", System.currentTimeMillis());
                prefs.putLong(context, "prompt_set_default_browser_times",
                        prefs.getLong(context, "prompt_set_default_browser_times", 0L) + 1L);
                return;
            }

        }
    }
}
