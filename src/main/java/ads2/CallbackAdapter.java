/*
 * One adapter object that serves three unrelated callback interfaces. The type of owner must match
 * the interface actually used: onRetry casts it to NativeLoadListener, onValueChanged to
 * SettingActivity, and onFragmentResult to VaultFolderFragment. A mismatched owner throws
 * ClassCastException when that callback fires.
 */
package ads2;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Lifecycle;

import com.sollevik.feature.browser.ui.activity.SettingActivity;
import com.belnorex.fragments.VaultFolderFragment;

import dravovex.InterstitialAdController;
import app.download.tasks.DownloadManager2;
import app.download.tasks.ResumeAllRunnable;
import app.prefs.BrowserPrefs;
import app.ui.SettingsMultiItemAdapter;
import ads.mediation.AdRetryHelper;

public final class CallbackAdapter implements AdRetryHelper.RetryCallback, FragmentResultListener, SettingsMultiItemAdapter.SwitchCallback {
    /**
     * Its type is only checked by the cast inside the callback that runs, never at construction.
     */
    private final Object owner;

    public CallbackAdapter(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        ((ads.provider.NativeLoadListener) owner).provider.loadAdInternal();
    }

    @Override
    public void onValueChanged(Boolean aBoolean) {
        final Context context = (SettingActivity) owner;
        // Saves the "is_only_wifi" preference through the application context, then queues a
        // resume-all task on the download manager's executor.
        BrowserPrefs.prefs.putBoolean(context.getApplicationContext(), "is_only_wifi", aBoolean);
        DownloadManager2 downloadManager = DownloadManager2.getInstance(context);
        downloadManager.executor.execute(new ResumeAllRunnable(downloadManager, 0));
    }

    @Override
    public void onFragmentResult(String action, Bundle args) {
        FragmentActivity activity = ((VaultFolderFragment) owner).getActivity();
        // Shows the interstitial only when the fragment is attached to an activity and that
        // activity is resumed; any other result is ignored. The show passes no callback.
        if (activity != null && activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            InterstitialAdController.getInstance().showInterstitial(activity, "I_DeleteDownloadedTask", null);
        }
    }
}
