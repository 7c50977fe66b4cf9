/*
 * Overrides the options callback to store the clear-on-exit choice, queue the house-keep service
 * with a clear mode built from both flags, and finish the main activity. It does nothing when
 * hosted by any other activity.
 */
package app.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.fragment.app.FragmentActivity;

import app.settings.AppSettings;
import com.sollevik.common.service.WebBrowserHouseKeepService;
import com.sollevik.feature.browser.ui.activity.MainActivity;

public class ClearHistoryDialog extends AdSettingsDialog {
    @Override
    public final void setOptions(boolean z, boolean z2) {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            AppSettings.prefs.putBoolean(activity, "clear_history_on_exit", z);
            Activity mainActivity = (MainActivity) activity;
            Intent intent = new Intent(mainActivity, WebBrowserHouseKeepService.class);
            // The mode is a bit set: z adds 16 and z2 adds 1, so both true gives 17 and both false
            // gives 0.
            int clearMode = z ? 16 : 0;
            intent.putExtra("clear_mode", z2 ? clearMode | 1 : clearMode);
            ComponentName componentName = new ComponentName(mainActivity, WebBrowserHouseKeepService.class);
            // Hands the intent to the house-keep service as job work
            JobIntentService.enqueueWork(mainActivity, componentName, 1009, intent);
            mainActivity.finish();
        }
    }
}
