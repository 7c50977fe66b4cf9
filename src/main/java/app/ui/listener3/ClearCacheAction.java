/*
 * Settings action that queues cache clearing on a background executor, shows a confirmation toast
 * and logs an analytics event.
 */
package app.ui.listener3;

import android.widget.Toast;

import analytics.Analytics;
import app.compat.DialogRunnable;
import app.download.ui.SettingsAdapter;
import app.log2.BackgroundExecutor;

import com.sollevik.R;
import com.sollevik.feature.browser.ui.activity.SettingActivity;

public final class ClearCacheAction implements SettingsAdapter.ItemActionCallback {
    public final SettingActivity activity;

    public ClearCacheAction(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect() {
        // DialogRunnable mode 7 is handed this action and runs on BackgroundExecutor, so onSelect
        // returns without waiting for the clearing.
        BackgroundExecutor.executor.execute(new DialogRunnable(this, 7));
        // The toast appears right after the job is queued, before clearing has finished.
        Toast.makeText(activity, activity.getString(R.string.toast_message_cache_cleared), Toast.LENGTH_SHORT).show();
        // The click event is sent with no parameters.
        Analytics.getInstance().trackEvent("click_clear_cache_in_setting", null);
    }
}
