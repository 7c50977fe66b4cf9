/*
 * Decides whether to open the set-as-default-browser dialog on its own. It checks, in order, a
 * remote-config switch, that the user has downloaded something, that the browser is not already
 * the default, the user's opt-out, a limit of three prompts, a three-day gap and a
 * remote-configured interval. Only when every check passes does it start the dialog activity, then
 * record the time and raise the prompt count in preferences.
 */
package app.browser.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.lifecycle2.Logger2;

import app.log2.PrefsHelper;

import app.remoteconfig.RemoteConfigManager2;

import app.settings.AppSettings;

import com.sollevik.feature.browser.ui.activity.SetAsDefaultOnlyDialogActivity;

public final class SetDefaultBrowserPrompt {
    public static final Logger2 logger = Logger2.forClass(SetDefaultBrowserPrompt.class);

    public static void showSetDefaultPrompt(Context context) {
        if (!RemoteConfigManager2.getInstance().getBoolean("app", "SetDefaultBrowserEnabled", true)) {
            logger.info("Set default browser not enabled by remote config");
            return;
        }
        PrefsHelper prefsHelper = AppSettings.prefs;
        if (!prefsHelper.getBoolean(context, "has_ever_make_a_download", false)) {
            logger.info("Haven't make a download, don't promot set as default browser prompt");
            return;
        }
        if (UiUtils.isDefaultBrowser(context)) {
            return;
        }
        if (prefsHelper.getBoolean(context, "set_as_default_browser_never_show", false)) {
            logger.info("Never show SetDefaultBrowserPrompt set by user");
            return;
        }
        // For example, after the third prompt the stored count is 3, so this test fails and only
        // the final log line runs.
        if (prefsHelper.getLong(context, "prompt_set_default_browser_times", 0L) < 3) {
            long j = prefsHelper.getLong(context, "last_show_set_default_browser_time", 0L);
            // Passes when no time is stored (0), when the stored time is not in the past, or when
            // at least 259200000 ms (3 days) have passed since it.
            if (j <= 0 || System.currentTimeMillis() - j <= 0 || System.currentTimeMillis() - j >= 259200000) {
                // The interval defaults to 7200000 ms (two hours) and is measured from the time
                // under the dialog key. This method reads that key but never writes it, so with
                // nothing stored the elapsed time is the whole clock value and the check passes.
                if (System.currentTimeMillis() - prefsHelper.getLong(context, "last_show_set_default_browser_dialog_time", 0L) < RemoteConfigManager2.getInstance().getLong(7200000L, "app", "SetDefaultBrowserInterval")) {
                    return;
                }
                Intent intent = new Intent(context, SetAsDefaultOnlyDialogActivity.class);
                intent.putExtra("source", "auto_prompt");
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                // Written after startActivity, so a launch that throws leaves both the time and
                // the count unchanged.
                prefsHelper.putLong(context, "last_show_set_default_browser_time", System.currentTimeMillis());
                prefsHelper.putLong(context, "prompt_set_default_browser_times", prefsHelper.getLong(context, "prompt_set_default_browser_times", 0L) + 1);
                return;
            }
            logger.info("Should not show because 3 days limit since last show");
            return;
        }
        logger.info("Already show 3 times, don't show again");
    }
}
