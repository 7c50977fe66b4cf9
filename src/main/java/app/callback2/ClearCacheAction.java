/*
 * Settings-row action that queues a web cache clear on the shared background executor, shows a
 * success toast and logs an analytics event.
 */
package app.callback2;

import android.widget.Toast;

import com.applovin.impl.WebCacheClearTask;
import com.sollevik.feature.browser.ui.activity.SettingActivity;

import app.analytics.EventTracker;
import app.lifecycle2.TaskExecutor;
import app.ui.SettingsMultiItemAdapter;

import one.browser.video.downloader.web.navigation.R;

public final class ClearCacheAction implements SettingsMultiItemAdapter.ItemActionListener {
    public final SettingActivity activity;

    public ClearCacheAction(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
        TaskExecutor.EXECUTOR.execute(new WebCacheClearTask(this, 3));
        // The toast is shown right after the task is handed to the executor, without waiting for
        // the clear to run or finish.
        Toast.makeText(activity,
                activity.getString(R.string.clear_cache_success),
                Toast.LENGTH_SHORT).show();

        EventTracker.getInstance().trackEvent("click_clear_cache_in_setting", null);
    }
}
