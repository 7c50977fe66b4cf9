/*
 * Chooses one of four actions by actionId and casts the untyped target to match. Id 0 closes the
 * file browser. Id 1 records a delete event and asks for confirmation before deleting selected
 * scan history. Id 2 records an event and starts passcode setup from the vault. Any other id opens
 * the activity class configured in the premium provider and closes the weather screen.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import app.analytics.EventTracker;
import app.history.ScanHistoryFragment;
import app.lifecycle2.Logger2;
import premium.PremiumProvider;
import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;
import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;
import com.belnorex.activities.VaultActivity;
import com.belnorex.security.PasscodeLockActivity;

public final class SettingsClickListener implements View.OnClickListener, TitleBar.ButtonClickListener {
    public final int actionId;
    public final Object target;

    public SettingsClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                FileBrowserActivity activity = (FileBrowserActivity) target;
                Logger2 logger = FileBrowserActivity.LOG;
                activity.finish();
                return;
            }
            case 1: {
                ScanHistoryFragment fragment = (ScanHistoryFragment) target;
                Logger2 logger = ScanHistoryFragment.log;
                EventTracker firebaseAnalytics = EventTracker.getInstance();
                firebaseAnalytics.trackEvent("CLK_Delete_ScannedHistory", null);
                // The confirmation appears only when at least one history entry is selected; the
                // event is tracked regardless.
                if (!fragment.adapter.selectedKeys.isEmpty()) {
                    ScanHistoryFragment.ConfirmDeleteHistoryDialog dialog = new ScanHistoryFragment.ConfirmDeleteHistoryDialog();
                    dialog.showSafely(fragment, "ConfirmDeleteHistoriesDialogFragment");
                }
                return;
            }
            case 2: {
                VaultActivity activity = (VaultActivity) target;
                Logger2 logger = VaultActivity.logger;
                EventTracker firebaseAnalytics = EventTracker.getInstance();
                firebaseAnalytics.trackEvent("click_set_pin", null);
                Intent intent = new Intent(activity, PasscodeLockActivity.class);
                // The result returns to the vault activity under request code 102, so both that
                // code and the type extra 0 must match what the receiving side expects.
                intent.putExtra("type", 0);
                activity.startActivityForResult(intent, 102);
                return;
            }
            default: {
                WeatherMainActivity activity = (WeatherMainActivity) target;
                Logger2 logger = WeatherMainActivity.LOG;
                Logger2 logger2 = PremiumProvider.LOG;
                // The destination class is read from the premium provider's singleton
                // configuration at click time.
                Class clazz = PremiumProvider.Holder.INSTANCE.config.callback.targetActivityClass;
                Intent intent = new Intent(activity, clazz);
                activity.startActivity(intent);
                // Calling finish() after startActivity replaces the weather screen with the new
                // one instead of leaving it on the back stack.
                activity.finish();
                return;
            }
        }
    }
}
