/*
 * Routes many unrelated callbacks through one class. Each instance keeps one target object and an
 * int tag, and each callback method casts the target to the type it needs and acts on it. Methods
 * that serve several uses (onToggled, execute, get, invoke, onClick) switch on the tag to pick the
 * cast and the action. The other methods ignore the tag. Nothing checks the pairing, so whoever
 * constructs an instance must give a target whose type matches both the tag and the interface it
 * will be called through, or the cast throws ClassCastException.
 */
package app.callback2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;

import app.compat.AdFactory;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import app.dialog.AlbumSortDialog;
import app.dialog2.NotificationPermissionDialog;
import app.log2.PrefsHelper;
import app.prefs.BrowserPrefs;
import app.lifecycle2.PreferencesHelper;
import io.bidmachine.media3.exoplayer.DecoderCounters;
import com.jalnolin.activities.LegacyMainActivity;
import com.jalnolin.activities.superclasses.PermissionsActivity;
import fileutils.ActivityHost;
import app.ui.list2.SelectVideosAdapter;
import app.download.ui.ActivityCallbacks;
import shortcutmodel.ShortcutItem;
import com.sollevik.feature.shortcut.domain.presenter.SearchShortcutPresenter;
import app.qrscan.FilePreviewDialog;
import app.qrscan.DismissCallback;
import search.SearchTask;
import app.movecopy.BrowserState;
import app.movecopy.FileListFragment;
import app.analytics.EventTracker;
import app.vault.files.VaultPreferences;

import com.velvotra.core.AdsManager;
import com.applovin.impl.g4_2;
import com.applovin.impl.h3_2;
import com.applovin.impl.j3_2;
import com.applovin.impl.p1_2;
import com.jalnolin.asynchronous.services.ZipService;
import com.jalnolin.filesystem.HybridFileParcelable;
import com.jalnolin.filesystem.OnFileFound;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ironsource.l6_2;
import com.ironsource.n6_2;
import com.ironsource.v5_2;
import com.sollevik.R;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.browser.ui.activity.LandingActivity;
import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.sollevik.feature.browser.ui.activity.SettingActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;
import com.sollevik.feature.browser.ui.activity.video.DownloadTaskVideoPlayerActivity;
import com.sollevik.feature.shortcut.ui.activity.SearchShortcutActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.weathercore.ui.activity.WeatherDeveloperActivity;
import com.welvelix.thvideoplayer.activity.ThVideoViewActivity;
import com.belnorex.activities.VTImportFilesActivity;
import com.belnorex.activities.VTSettingsActivity;
import com.belnorex.models.VTFile;
import com.belnorex.security.LockController;
import com.belnorex.security.PasscodeLockActivity;

import io.bidmachine.BidMachineAd$d;
import io.bidmachine.BidToken;
import io.bidmachine.Executable;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.protobuf.sdk.ContextualData;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.ArrayList;
import java.util.List;

public final class ActionAdapter
        implements listeners.ListenerList.Event, WeatherDeveloperActivity.JsonInputCallback, AdsManager.NativeAdLoadedListener, dialogs.AlertDialog2.OnConfirmListener, Continuation, TitleBar.ButtonClickListener, consent.ConsentCallback,
        androidx.activity.result.ActivityResultCallback, app.download.ui.SettingsAdapter.ToggleListener,
        OnFileFound, PermissionsActivity.ResultCallback,
        androidx.fragment.app.FragmentResultListener,
        operations.ProgressHandler.OnProgressListener,
        g4_2.b_2, h3_2.a_2, com.applovin.impl.d0_2.c_2,
        n6_2,
        app.adapter4.SettingsItemAdapter.SwitchListener,
        app.vault.files.DragSelectTouchListener.SelectionListener,
        LazyValue, Executable {
    /**
     * The object every callback acts on. Its runtime type has to match what the called method
     * casts it to.
     */
    public final Object target;
    /**
     * Selects the branch in the multi-use methods. Branches not listed by number fall to default,
     * so an unknown tag still runs the default cast.
     */
    public final int tag;

    /**
     * Fixes the tag to 1 and keeps only the counters, so invoke takes its default branch and
     * reports them through onAudioEnabled; eventTime is not stored.
     */
    public ActionAdapter(AnalyticsListener.EventTime eventTime, DecoderCounters counters) {
        this.tag = 1;
        this.target = counters;
    }

    public ActionAdapter(Object obj, int type) {
        this.tag = type;
        this.target = obj;
    }

    /**
     * Fixes the tag to 13 and keeps the task, which onFileFound later uses; the list argument is
     * not stored.
     */
    public ActionAdapter(SearchTask task, ArrayList list) {
        this.tag = 13;
        this.target = task;
    }

    @Override
    public final Object a(Object obj) {
        // Both the stored target and the argument are cast to Long before being handed to j3_2.c.
        return j3_2.c((Long) this.target, (Long) obj);
    }

    @Override
    public final void a(View view) {
        // Passes the target as the first argument of the static p1_2.g, together with the clicked
        // view.
        p1_2.g((p1_2) this.target, view);
    }

    @Override
    public final void a(boolean z, Object obj, Object obj1) {
        // The target must be a g4_2.a_2; it is passed first, followed by the three callback
        // arguments unchanged.
        g4_2.d((g4_2.a_2) this.target, z, obj, obj1);
    }

    @Override
    public final l6_2 a(boolean z) {
        // Returns whatever v5_2.b gives for the target and the flag.
        return v5_2.b((v5_2) this.target, z);
    }

    /**
     * Tag 9 saves the browser screenshot switch. Any other tag treats the target as the vault
     * settings screen and handles its lock switch.
     */
    @Override
    public final void onToggled(Boolean bool) {
        int type = this.tag;
        Object obj = this.target;
        switch (type) {
            case 9: {
                SettingActivity settingActivity = (SettingActivity) obj;
                Context applicationContext = settingActivity.getApplicationContext();
                // The value is stored whether on or off, but the toast appears only when the
                // switch is turned on.
                BrowserPrefs.prefs.setBoolean(applicationContext, "allow_screenshot", bool);
                if (bool) {
                    Toast.makeText(settingActivity, R.string.setting_turned_on, 1).show();
                }
                return;
            }
            default: {
                VTSettingsActivity settingsActivity = (VTSettingsActivity) obj;
                if (bool) {
                    LockController.getInstance();
                    PreferencesHelper prefs = VaultPreferences.prefs;
                    if (!prefs.getBoolean(settingsActivity, "is_unlocked", false)) {
                        prefs.setBoolean(settingsActivity, "is_unlocked", true);
                    }
                    // A missing LockPin and an empty one both count as no PIN. In that case
                    // enable_lock is left unchanged and the method returns after launching setup
                    // through chooserLauncher.
                    if (prefs.getString(settingsActivity, "LockPin", null) == null || prefs.getString(settingsActivity, "LockPin", null).length() <= 0) {
                        // no PIN yet, ask the user to set one up first
                        Intent intent = new Intent(settingsActivity, PasscodeLockActivity.class);
                        intent.putExtra("type", PasscodeLockActivity.LockType.Setup);
                        settingsActivity.chooserLauncher.launch(intent);
                        return;
                    }
                    // These flags are written before refreshSettingItems so the reloaded list shows
                    // them. Enabling the lock also turns screenshots off.
                    prefs.setBoolean(settingsActivity, "enable_lock", true);
                    prefs.setBoolean(settingsActivity, "allow_screenshot", false);
                    settingsActivity.refreshSettingItems();
                    // This runs after refreshSettingItems, so the reloaded list still sees the old
                    // value of need_to_show_set_pin_tips.
                    prefs.setBoolean(settingsActivity, "need_to_show_set_pin_tips", false);
                    return;
                }
                // Turning the switch off clears the unlocked state and opens the passcode screen
                // for request code 102. No lock preference is written on this path.
                LockController.getInstance();
                LockController.resetUnlocked(settingsActivity);
                Intent intent2 = new Intent(settingsActivity, PasscodeLockActivity.class);
                intent2.putExtra("type", 1);
                settingsActivity.startActivityForResult(intent2, 102);
                return;
            }
        }
    }

    /**
     * Receives an inclusive range of adapter positions. If either end is -1 the loop is skipped
     * and only the select-all state is recomputed.
     */
    @Override
    public final void onRangeChanged(int start, int end, boolean selected) {
        VTImportFilesActivity importActivity = (VTImportFilesActivity) this.target;
        String message = "<<>> onSelectChange, start: " + start + ", end: " + end + ", selected: " + selected;
        VTImportFilesActivity.LOG.debug(message);
        SelectVideosAdapter adapter = importActivity.adapter;
        if (start != -1 && end != -1) {
            // Each position flips its file's state, so dragging over a mix of selected and
            // unselected files inverts each one rather than selecting them all.
            for (; start <= end; start++) {
                // convert the adapter position into an index of the file list
                int index = start <= 0 ? 0 : start - 1 - start / 21;
                VTFile file = (VTFile) adapter.files.get(index);
                ArrayList<String> selectedIds = adapter.selectedPaths;
                if (!file.selected) {
                    file.selected = true;
                    // Ids are stored as strings, and remove matches by equal string value, so the
                    // add and the remove pair up for the same file.
                    selectedIds.add(String.valueOf(file.id));
                } else {
                    file.selected = false;
                    selectedIds.remove(String.valueOf(file.id));
                }
                // The change is reported at the adapter position, not at the list index, with the
                // payload "check".
                adapter.notifyItemChanged(start, "check");
            }
        }
        SelectVideosAdapter currentAdapter = importActivity.adapter;
        if (currentAdapter != null) {
            List<VTFile> files = currentAdapter.files;
            // An empty list leaves allSelected true, because the loop never finds an unselected
            // file; a null list leaves it false.
            boolean allSelected = false;
            if (files != null) {
                allSelected = true;
                for (VTFile file : files) {
                    if (!file.selected) {
                        allSelected = false;
                        break;
                    }
                }
            }
            importActivity.updateSelection(importActivity.adapter.getSelectedCount(), allSelected);
        }
    }

    @Override
    public final void onHomeResult() {
        // Resets the home menu, then takes one of three paths. It clears the one-time
        // needtosethome flag, refreshes the first of exactly two fragments, or opens the default
        // page when there is no file list.
        LegacyMainActivity explorerActivity = (LegacyMainActivity) this.target;
        explorerActivity.homeMenu.reset();
        FileListFragment tabFragment = explorerActivity.getFileList();
        if (explorerActivity.getBooleanPreference("needtosethome")) {
            // commit writes synchronously, so the flag is already off when this method returns.
            explorerActivity.sharedPreferences.edit().putBoolean("needtosethome", false).commit();
        } else if (tabFragment != null) {
            ArrayList fragments = tabFragment.fragments;
            Fragment fragment;
            // With any fragment count other than two, nothing is refreshed and the default page is
            // not opened either.
            if (fragments.size() == 2) {
                fragment = (Fragment) fragments.get(0);
            } else {
                fragment = null;
            }
            if (fragment != null) {
                BrowserState state = (BrowserState) fragment;
                state.refresh(state.currentItem, false, state.selection);
            }
        } else {
            explorerActivity.openDefaultPage();
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Answers the page's pending file chooser from the picker result. A RESULT_OK result
        // carrying a data Uri sends a one-element array; every other outcome sends null.
        ActivityResult result = (ActivityResult) obj;
        MainActivity mainActivity = (MainActivity) this.target;
        boolean delivered = false;
        // Only a single data Uri is passed back to the page.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    ValueCallback callback = mainActivity.filePathCallback;
                    if (callback != null) {
                        callback.onReceiveValue(new Uri[]{data});
                        delivered = true;
                    }
                }
            }
        }
        if (!delivered && mainActivity.filePathCallback != null) {
            // the chooser has to be answered, otherwise the page cannot open it again
            mainActivity.filePathCallback.onReceiveValue(null);
        }
        // The callback is dropped after it is answered, so a later result cannot call it a second
        // time.
        mainActivity.filePathCallback = null;
    }

    @Override
    public final void execute(Object obj) {
        // Tags 24 and 26 take the two named actions. Any other tag treats the target as an
        // impression data builder and hands it, with the argument, to i0_2.b.
        int type = this.tag;
        Object target = this.target;
        switch (type) {
            case 24:
                BidMachineAd$d.c((BidMachineAd$d) target, (io.bidmachine.d_2) obj);
                return;
            case 26:
                ((com.explorestack.protobuf.adcom.Context.Device.Builder) target)
                .setHwv((String) obj);
                return;
            default:
                io.bidmachine.i0_2.b((ContextualData.ImpressionData.Builder) target, obj);
                return;
        }
    }

    @Override
    public final void onFileFound(HybridFileParcelable hybridFileParcelable) {
        ((SearchTask) this.target).publishResult(hybridFileParcelable);
    }

    @Override
    public final void onProgress(long progress) {
        ((ZipService.ProgressUpdater) this.target).service.updateProgress(progress, false);
    }

    @Override
    public final Object get() {
        // Each tag passes the target to a different static factory and returns its result
        // unchanged; tag 27 expects a String target.
        int type = this.tag;
        Object obj = this.target;
        switch (type) {
            case 23:
                return io.bidmachine.d_2.d_3.c((io.bidmachine.d_2) obj);
            case 25:
                return io.bidmachine.C_2.b_2.a((BidToken) obj);
            case 27:
                return io.bidmachine.d0_2.d((String) obj);
            default:
                return io.bidmachine.ads.networks.adaptiverendering.f_2.e((Rendering.Phase.ViewComponent.Layout.Constraint.Anchor) obj);
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Tag 0 delivers the stored event to a player listener. Every other tag, including the 1
        // set by the counters constructor, calls onAudioEnabled with the stored counters.
        int type = this.tag;
        Object target = this.target;
        switch (type) {
            case 0:
                ((PlayerApi.Listener) obj).onPlayerEvent((PlayerEvent) target);
                return;
            default:
                ((AnalyticsListener) obj).onAudioEnabled(
                        (DecoderCounters) target);
                return;
        }
    }

    @Override
    public final void onConfirm(dialogs.AlertDialog2 alertDialog) {
        // Shows a short confirmation toast using the host's context; the dialog argument is not
        // used.
        Toast.makeText(((ActivityHost) this.target).context,
                R.string.msg_requested_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onComplete() {
        // From API 33, where posting notifications needs a runtime permission, this logs an event
        // and shows the notification dialog. Below 33 it goes straight to
        // showInterstitialThenMain.
        int sdkInt = Build.VERSION.SDK_INT;
        LandingActivity landingActivity = (LandingActivity) this.target;
        if (sdkInt >= 33) {
            // The event is sent before the dialog is shown, so it is logged even if the dialog is
            // then cancelled.
            EventTracker.getInstance().sendEvent("notification_guidance", null);
            androidx.fragment.app.DialogFragment dialog = new NotificationPermissionDialog();
            dialog.setCancelable(true);
            landingActivity.showDialogFragment(dialog, "RequestNotificationDialogFragment");
            // The dialog's answer comes back under "request_key" and is handled by ActivityCallbacks.
            landingActivity.getSupportFragmentManager().setFragmentResultListener("request_key", landingActivity, new ActivityCallbacks(landingActivity));
        } else {
            landingActivity.showInterstitialThenMain();
        }
    }

    @Override
    public final void onNativeAdLoaded() {
        // Reveals the content layout if it is still hidden, then puts the held native ad into it.
        // No ad is shown if adBanner is null.
        FilePreviewDialog previewDialog = (FilePreviewDialog) this.target;
        // The fade-in runs only the first time the container
        // is revealed.
        if (previewDialog.contentLayout.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(previewDialog.getActivity(), R.anim.fade_in);
            previewDialog.contentLayout.startAnimation(animation);
            previewDialog.contentLayout.setVisibility(View.VISIBLE);
        }
        AdsManager.NativeAdPresenter2 nativeAd = previewDialog.adBanner;
        if (nativeAd != null) {
            // A new DismissCallback is built for this dialog on each load, and the layout comes
            // from the shared AdFactory instance.
            nativeAd.show(previewDialog.contentLayout, AdFactory.getInstance().createNativeAdLayout(), "N_DocExport", new DismissCallback(previewDialog));
        }
    }

    @Override
    public final void onClick(View view) {
        // Tag 6 opens the sort dialog, tag 10 sets the presenter's loading flag, and any other tag
        // replays the current video.
        int type = this.tag;
        Object obj = this.target;
        switch (type) {
            case 6: {
                DownloadManagerActivity downloadManagerActivity = (DownloadManagerActivity) obj;
                // The dialog is created with the activity's current sortType.
                downloadManagerActivity.showDialogFragment(AlbumSortDialog.newInstance(downloadManagerActivity.sortType), "SortFragment");
                return;
            }
            case 10: {
                WebBrowserManageTabActivity manageTabActivity = (WebBrowserManageTabActivity) obj;
                // The new tab is incognito only when browserMode is 2.
                manageTabActivity.presenterDelegate.getPresenter().setLoading(manageTabActivity.browserMode == 2);
                return;
            }
            default: {
                DownloadTaskVideoPlayerActivity playerActivity = (DownloadTaskVideoPlayerActivity) obj;
                // The video at the current index is played again. Nothing plays if the fragment
                // with tag VIDEO_FRAGMENT is not attached.
                ThVideoViewActivity.VideoFragment videoFragment = (ThVideoViewActivity.VideoFragment) playerActivity.getSupportFragmentManager()
                        .findFragmentByTag("VIDEO_FRAGMENT");
                if (videoFragment != null) {
                    videoFragment.playVideoAt(playerActivity.getCurrentIndex());
                }
                return;
            }
        }
    }

    @Override
    public final void onJsonSubmitted(String str) {
        // Stores the submitted JSON as today's weather info, then records when it was stored. Both
        // values go to the same weather_config file, each through its own apply.
        Context context = (WeatherDeveloperActivity) this.target;
        SharedPreferences sharedPreferences = context.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor timeEditor = null;
        SharedPreferences.Editor infoEditor;
        // Each write is guarded by its own null check. If no preferences object is returned,
        // neither value is written and no error is raised.
        if (sharedPreferences == null) {
            infoEditor = null;
        } else {
            infoEditor = sharedPreferences.edit();
        }
        if (infoEditor != null) {
            infoEditor.putString("today_weather_info", str);
            infoEditor.apply();
        }
        // The time is in milliseconds since the epoch and is taken after the JSON has been queued
        // for writing.
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences timePreferences = context.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
        if (timePreferences != null) {
            timeEditor = timePreferences.edit();
        }
        if (timeEditor != null) {
            timeEditor.putLong("update_today_weather_time", currentTimeMillis);
            timeEditor.apply();
        }
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        // Only the request_add_website_shortcut key is handled. A shortcut is added only when both
        // title and url are non-empty; a missing key counts as empty.
        SearchShortcutActivity host = (SearchShortcutActivity) target;
        SearchShortcutActivity.LOG.debug("getChildFragmentManager");
        if ("request_add_website_shortcut".equals(str)) {
            String string = bundle.getString("title", "");
            String string2 = bundle.getString("url", "");
            if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(string2)) {
                ((SearchShortcutPresenter) host.presenterDelegate.getPresenter()).addShortcut(
                        new ShortcutItem(string2, string, 0));
            }
        }
    }

    @Override
    public final Object then(Task task) {
        // Copies the task's outcome into the stored TaskCompletionSource: its result on success,
        // its exception on failure. A failed task with no exception leaves the source untouched.
        // The trySet calls do not throw if the source is already complete, and the method always
        // returns null.
        boolean isSuccessful = task.isSuccessful();
        Object obj = this.target;
        if (isSuccessful) {
            ((TaskCompletionSource) obj).trySetResult(task.getResult());
            return null;
        }
        if (task.getException() == null) {
            return null;
        }
        ((TaskCompletionSource) obj).trySetException(task.getException());
        return null;
    }
}
