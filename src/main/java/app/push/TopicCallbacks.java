/*
 * One listener class serves four unrelated callbacks, and each casts the shared target to the type
 * it expects: a topic String for Firebase subscribe completion, a shortcut activity for a
 * title-bar click, a settings activity for an activity result, and an export dialog when a native
 * ad loads. The callback that runs decides the target's type, so a target of another type makes
 * that callback throw ClassCastException.
 */
package app.push;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.sollevik.feature.shortcut.ui.activity.WebsiteShortcutActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.belnorex.activities.VTSettingsActivity;

import app.media.events.MultiPurposeListener;

import app.lifecycle2.PreferencesHelper;
import app.prefs.BrowserPrefs;

import app.shortcut2.AddShortcutDialog;
import app.vault.files.VaultPreferences;
import app.history.DocExportDialog;
import app.history.DialogDismissCallback;
import ads.mediation.AdManager;
import dravovex.NativeAdLayouts;

import androidx.activity.result.ActivityResultCallback;

import one.browser.video.downloader.web.navigation.R;

public final class TopicCallbacks implements OnCompleteListener,
        TitleBar.ButtonClickListener,
        AdManager.NativeAdLoaderCallback,
        ActivityResultCallback {

    /**
     * Set once in the constructor; each callback casts it to its own expected type.
     */
    public final Object target;

    public TopicCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void onComplete(Task task) {
        // Casts the target back to the topic name that subscribeToTopic passed in.
        PushManager.onSubscribeToTopicComplete(
                (String) target,
                task);
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = (WebsiteShortcutActivity) target;
        // Shows the add-shortcut dialog, then listens for its result under
        // request_add_website_shortcut. With the activity as lifecycle owner, the listener is
        // removed when the activity is destroyed.
        AddShortcutDialog.newInstance("", "")
                .showDialogInActivity(activity, "AddWebsiteShortcutDialogFragment");
        activity.getSupportFragmentManager().setFragmentResultListener(
                "request_add_website_shortcut",
                activity,
                new MultiPurposeListener(activity, 2));
    }

    /**
     * A null result or any code other than RESULT_OK turns the lock off.
     */
    @Override
    public void onActivityResult(Object result) {
        VTSettingsActivity activity = (VTSettingsActivity) target;
        ActivityResult activityResult = (ActivityResult) result;
        // On an OK result, the same branch also turns screenshots off and clears the set-PIN tip
        // flag. The settings list is refreshed after the lock and screenshot writes so that it
        // shows them.
        if (activityResult != null && activityResult.getResultCode() == Activity.RESULT_OK) {
            PreferencesHelper prefs = VaultPreferences.prefs;
            prefs.putBoolean(activity, "enable_lock", true);
            BrowserPrefs.prefs.putBoolean(activity, "allow_screenshot", false);
            activity.refreshSettingItems();
            prefs.putBoolean(activity, "need_to_show_set_pin_tips", false);
            return;
        }
        VaultPreferences.prefs.putBoolean(activity, "enable_lock", false);
        activity.refreshSettingItems();
    }

    @Override
    public void onNativeAdLoaded() {
        DocExportDialog dialog = (DocExportDialog) target;
        // The fade-in runs only while the container is still hidden, so a second ad load does not
        // replay it.
        if (dialog.adsContainer.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(dialog.getActivity(), R.anim.fade_in);
            dialog.adsContainer.startAnimation(animation);
            dialog.adsContainer.setVisibility(View.VISIBLE);
        }
        AdManager.NativeAdPresenter presenter = dialog.adHandle;
        // With no presenter, the container has been made visible but nothing is shown in it.
        if (presenter == null) {
            return;
        }
        presenter.show(dialog.adsContainer,
                NativeAdLayouts.getInstance().getLayout(),
                "N_DocExport",
                new DialogDismissCallback(dialog));
    }
}
