/*
 * Turns the exit-confirm choice into a saved preference and a housekeeping job, then closes the
 * main activity; outside MainActivity it does nothing.
 */
package app.dialog2;

import android.content.ComponentName;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.prefs.BrowserPrefs;
import com.sollevik.common.service.WebBrowserHouseKeepService;
import com.sollevik.feature.browser.ui.activity.MainActivity;

public class ClearHistoryDialog extends ExitConfirmDialog {

    @Override
    public final void onExitChoice(boolean exit, boolean clearHistory) {
        FragmentActivity activity = getActivity();

        if (!(activity instanceof MainActivity)) {
            return;
        }

        // The exit flag, not clearHistory, is saved under this key.
        BrowserPrefs.prefs.putBoolean(activity, "clear_history_on_exit", exit);
        MainActivity main = (MainActivity) activity;
        Intent intent = new Intent(main, WebBrowserHouseKeepService.class);
        // Bit 16 marks exit and bit 1 marks history clearing: both give 17, clearing alone gives
        // 1, neither gives 0.
        int mode = exit ? 16 : 0;
        intent.putExtra("clear_mode", clearHistory ? mode | 1 : mode);

        ComponentName componentName = new ComponentName(main, WebBrowserHouseKeepService.class);

        // Enqueue the clean-up work for the housekeeping service
        androidx.core.app.JobIntentService.enqueueWork(main, componentName, 1009, intent);
        // The activity finishes right after enqueueing, so the clean-up is left to the job
        // service.
        main.finish();
    }
}
