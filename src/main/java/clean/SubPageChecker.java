package clean;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Opens the tool screen that a reminder notification points at. The reminders
 * (notification.reminder.BaseReminder) start LandingActivity with the action "jump_feature" and
 * the tool in "to_feature"; LandingActivity hands the extras on to MainActivity, which calls this.
 */
public final class SubPageChecker {
    private SubPageChecker() {
    }

    /**
     * Returns true when the intent named a tool and its screen was started. The screens are named
     * by class name, so that the main screen does not need the tool screens to build.
     */
    public static boolean tryJumpToCleanSubPage(Activity activity, Intent intent) {
        if (activity == null || intent == null || !"jump_feature".equals(intent.getAction())) {
            return false;
        }
        String feature = intent.getStringExtra("to_feature");
        if (TextUtils.isEmpty(feature)) {
            return false;
        }
        String screen;
        switch (feature) {
            case "junk_clean":
                screen = "com.belrovio.mireria.ui.activity.PrepareScanJunkActivity";
                break;
            case "network_traffic":
                screen = "com.belrovio.networktraffic.ui.activity.NetworkTrafficMainActivity";
                break;
            case "recent_apps":
                screen = "com.belrovio.recentapp.ui.activity.RecentAppMainActivity";
                break;
            case "wifi_security":
                screen = "com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity";
                break;
            default:
                return false;
        }
        // The action is cleared so that a later onNewIntent or re-creation does not open it again.
        intent.setAction(null);
        Intent subPage = new Intent();
        subPage.setClassName(activity, screen);
        activity.startActivity(subPage);
        return true;
    }
}
