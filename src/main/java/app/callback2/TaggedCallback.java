/*
 * Adapts one stored object to many callback interfaces: each method casts the target to the type
 * its interface expects and acts on it, so an instance only works through the interface that
 * matches what it was built with. Where one interface serves several targets (onFileFound,
 * onClick, onActivityResult), the kind chosen at construction picks the branch. Both fields are
 * final, but many methods change the target itself, such as a list, a set, activity fields or an
 * analytics relay. A target of the wrong type is not caught at construction; it fails with
 * ClassCastException at the first callback that casts it.
 */
package app.callback2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import com.explorestack.protobuf.adcom.Context;
import com.jalnolin.asynchronous.services.EncryptService;
import com.jalnolin.filesystem.HybridFileParcelable;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.ironsource.fn_2;
import com.sollevik.R;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity;
import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.sollevik.feature.browser.ui.activity.MiscInfoActivity;
import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivityHolder;
import com.sollevik.feature.browser.ui.activity.SettingActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.AllVideosInDeviceActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;
import com.sollevik.feature.debug.DeveloperActivity;
import com.belnorex.security.PasscodeLockActivity;
import com.sollevik.feature.pay.AppLicenseUpgradeActivity;
import com.sollevik.feature.pay.SkuListAdapter;
import com.sollevik.feature.shortcut.ui.adapter.ShortcutHistoryAdapter;
import com.sollevik.feature.shortcut.ui.adapter.ShortcutWebsiteGridAdapter;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.welvelix.license.ui.activity.LicenseDebugActivity;
import com.belnorex.activities.FolderViewerActivity;
import com.belnorex.activities.VTImageViewerActivity;
import com.belnorex.fragments.AlbumSortFragment;

import io.bidmachine.Executable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import androidx.activity.result.ActivityResultCallback;
import analyticsbridge.AnalyticsRelay;
import analyticsbridge.OriginListener;
import analyticshub.AnalyticsHub;
import analyticshub.ListenerHandle;
import app.adapter4.StringListAdapter;
import app.download.ui.WebBrowserTabFragment;
import app.core.AdHelper;
import app.dialog2.DisplayModeDialog;
import app.dispatch4.TaskRunnable7;
import app.documents.TabAdapter;
import app.download.ui.SettingsAdapter;
import app.remoteconfig.RemoteConfigManager2;
import app.search.SearchBarViews;
import com.jalnolin.filesystem.OnFileFound;
import operations.ProgressHandler;
import app.zoom.OnRotateListener;
import app.zoom.OnScaleChangeListener;
import com.google.common.util.concurrent.ListenableFuture;
import billing.PurchaseDataStore;
import eventlog.ConnectorEventSender;
import eventlog.EventSinkRegistry;
import eventlog.TimedEventLogger;
import crashlog.CrashLogger;
import deferred.ValueProvider;
import deferred.DeferredValue;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import java.util.concurrent.Executor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.camera.core.impl.utils.futures.Futures;
import com.google.android.exoplayer2.util.ListenerSet;
import playback.PlaybackListener;
import playerstate.PlayerState;
import crashreport.PendingReport;
import app.files.ExcludedPaths;
import app.settings.AppSettings;
import shortcutmodel.ShortcutItem;
import eventsink.EventSink;
import app.common.ArrayUtils;

public final class TaggedCallback implements
    ListenerSet.Event, CallbackToFutureAdapter.Resolver, DeferredValue.Callback, ActivityResultCallback, ThemedDialogBuilder.Builder.ViewBinder,
    Continuation, TitleBar.ButtonClickListener, OnScaleChangeListener, SettingsAdapter.ToggleListener,
    SearchBarViews.SearchCallback, SkuListAdapter.SkuClickListener, OnFileFound,
    TabAdapter.TabSelectListener, ProgressHandler.OnProgressListener, ShortcutWebsiteGridAdapter.GridItemClickListener,
    ThinkListItemViewToggle.ToggleButtonClickListener, com.ironsource.d0_2, ThinkListItemView.ItemClickListener,
    OnRotateListener, StringListAdapter.OnItemClickListener, ExcludedPaths.Matcher, Executable {

    /**
     * Receiver of every callback; its runtime type must match the cast in whichever interface
     * method will be called, and nothing checks this up front.
     */
    public final Object target;
    /**
     * Read only by onFileFound, onClick and onActivityResult. Every other method
     * ignores it.
     */
    public final int kind;

    /* ===================== 构造 ===================== */

    // 通用构造：kind 决定回调分支
    public TaggedCallback(Object target, int kind) {
        // No validation: a kind without a matching case falls to each switch's default branch,
        // which casts the target to that branch's own type.
        this.kind = kind;
        this.target = target;
    }

    // kind 固定为 15；list 参数未使用
    public TaggedCallback(OnFileFound callback, ArrayList<HybridFileParcelable> list) {
        // Kind 15 makes onFileFound forward each file to the callback instead of appending it
        // to a list.
        this.kind = 15;
        this.target = callback;
    }

    /* ===================== 接口实现 ===================== */

    @Override
    public void execute(Object arg) {
        // The argument is cast to String and passed to the target's setModel; any other argument
        // type throws ClassCastException here.
        String model = (String) arg;
        ((Context.Device.Builder) target).setModel(model);
    }


    @Override
    public com.ironsource.a0_2 a(com.ironsource.b0_2 request, com.ironsource.h0_2 listener) {
        // Delegates to the static m with the target as its first argument and returns that call's
        // result unchanged.
        return fn_2.m(
            (fn_2) target,
            request,
            listener
        );
    }

    @Override
    public void onToggled(Boolean enabled) {
        SettingActivity self = (SettingActivity) target;
        // Unboxing throws NullPointerException if the toggle ever reports null instead of a
        // Boolean.
        boolean value = enabled;
        // The activity serves as the context for the write, and the key is fixed, so every toggle
        // overwrites the same stored flag.
        AppSettings.prefs.putBoolean(self, "intercept_browser_ad_enabled", value);
    }

    @Override
    public void onRotate(float degrees) {
        VTImageViewerActivity.ImageAdapter.PhotoHolder self =
            (VTImageViewerActivity.ImageAdapter.PhotoHolder) target;
        float scale = self.photoView.getScale();
        // Closes the viewer only on a positive rotation while the photo is unzoomed (scale exactly
        // 0 or 1): degrees 30 at scale 1 finishes the activity, while degrees 30 at scale 1.5, or
        // -30 at scale 1, does nothing; a null listener also skips it.
        if (degrees > 0f && (scale == 0f || scale == 1f) && self.imageAdapter.listener != null) {
            self.imageAdapter.listener.activity.finish();
        }
    }


    @Override
    public void onFileFound(HybridFileParcelable file) {
        // Kind 15 forwards each file to another callback; any other kind appends it, so with the
        // two-argument constructor the target must be an ArrayList that collects found files in
        // the order they arrive.
        switch (kind) {
            case 15:
                OnFileFound callback = (OnFileFound) target;
                callback.onFileFound(file);
                break;

            default:
                ArrayList<HybridFileParcelable> list = (ArrayList<HybridFileParcelable>) target;
                list.add(file);
                break;
        }
    }


    @Override
    public void onProgress(long writtenBytes) {
        EncryptService.ProgressHandler self = (EncryptService.ProgressHandler) target;
        // Every progress tick passes the running byte count to the owning service, always with
        // false as the second argument.
        self.service.updateProgress(writtenBytes, false);
    }

    @Override
    public void onScale(float scaleFactor) {
        DownloadTaskPhotoViewActivity.PhotoPagerAdapter.PhotoViewHolder self =
            (DownloadTaskPhotoViewActivity.PhotoPagerAdapter.PhotoViewHolder) target;
        float scale = self.photoView.getScale();
        // Hides the controls only when the gesture enlarges an already zoomed photo: factor 1.2 at
        // scale 1.5 hides them, while factor 0.8, or scale 1.0, does not; without an item listener
        // nothing happens.
        if (scaleFactor > 1f && scale > 1f && self.adapter.itemListener != null) {
            DownloadTaskPhotoViewActivityHolder callback = self.adapter.itemListener;
            callback.activity.hideControls();
        }
    }

    @Override
    public void onAvailable(ValueProvider apiSpec) {
        AnalyticsRelay self = (AnalyticsRelay) target;
        CrashLogger.instance.debug("AnalyticsConnector now available.");
        // The provider must yield an AnalyticsHub, or this cast fails.
        AnalyticsHub analyticsConnector = (AnalyticsHub) apiSpec.get();

        ConnectorEventSender analyticsEventLogger =
            new ConnectorEventSender(analyticsConnector);

        OriginListener analyticsEventsHandler =
            new OriginListener();

        // Registration is tried under the primary origin first; a null handle means it failed, and
        // the fallback origin is tried next.
        ListenerHandle registration =
            analyticsConnector.registerListener("clx", analyticsEventsHandler);

        if (registration == null) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d(
                    "FirebaseCrashlytics",
                    "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    null
                );
            }

            registration =
                analyticsConnector.registerListener("crash", analyticsEventsHandler);

            // A handle from the fallback origin still counts as success below; the only difference
            // is the warning logged here.
            if (registration != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. "
                        + "For improved performance and compatibility with Crashlytics, please update "
                        + "to the latest version.",
                    null
                );
            }
        }

        // When both origins fail, the relay's registry and logger stay as they were and only a
        // warning is recorded.
        if (registration != null) {
            CrashLogger.instance.debug("Registered Firebase Analytics listener.");

            EventSinkRegistry breadcrumbHandler = new EventSinkRegistry();

            // The timed logger wraps the sender built over the same hub, so logged events go back
            // through that connector.
            TimedEventLogger breadcrumbSource =
                new TimedEventLogger(analyticsEventLogger);

            // Locking on the relay keeps its pendingSinks consistent with the swap: every queued
            // sink is registered before the new registry and logger are published to both the
            // listener and the relay.
            synchronized (self) {
                for (Object snapshot : self.pendingSinks) {
                    breadcrumbHandler.register((EventSink) snapshot);
                }
                analyticsEventsHandler.sinkRegistry = breadcrumbHandler;
                analyticsEventsHandler.eventLogger = breadcrumbSource;

                self.sinkRegistry = breadcrumbHandler;
                self.eventLogger = breadcrumbSource;
            }
        } else {
            CrashLogger.instance.warn(
                "Could not register Firebase Analytics listener; a listener is already registered.",
                null
            );
        }
    }

    @Override
    public void invoke(Object snapshot) {
        // The target is the state snapshot and the argument is the listener being notified, so one
        // instance delivers the same state to every listener it is invoked with.
        PlayerState value = (PlayerState) target;
        ((PlaybackListener) snapshot).onPlayerStateChanged(value);
    }

    /* ===================== DeveloperActivity ===================== */
    @Override
    public void onItemClick(int position, int id) {
        DeveloperActivity self = (DeveloperActivity) target;
        // Only ids 0, 4, 6 and 8 are handled; any other id falls through and the click does
        // nothing.
        switch (id) {
            case 0:
                DeveloperActivity.ChangeInstallTimeDialogFragment changeDialog =
                    new DeveloperActivity.ChangeInstallTimeDialogFragment();
                changeDialog.show(
                    self.getSupportFragmentManager(),
                    "InstallTimeDialogFragment"
                );
                break;
            case 4:
                int currentNumber =
                    AppSettings.prefs.getInt(
                        self,
                        -1,
                        "user_random_number"
                    );
                DeveloperActivity.RandomNumberDialogFragment dialog =
                    new DeveloperActivity.RandomNumberDialogFragment();
                // The current number travels in the fragment's argument bundle rather than through
                // a constructor, so it survives the fragment being recreated.
                Bundle args = new Bundle();
                args.putInt("currentNumber", currentNumber);
                dialog.setArguments(args);
                dialog.show(
                    self.getSupportFragmentManager(),
                    "UserRandomNumberDialogFragment"
                );
                break;
            case 6:
                RemoteConfigManager2.getInstance().refreshFromServer();
                Toast.makeText(
                    self,
                    "Refreshing Remote Config...",
                    Toast.LENGTH_SHORT
                ).show();

                // The no-argument Handler posts to the calling thread's looper; the refresh is not
                // awaited, so this two-second delay is the only ordering between the refresh
                // request and the follow-up task.
                new Handler().postDelayed(
                    new com.ironsource.P_2(self, 6),
                    2000L
                );
                break;
            case 8:
                self.startActivity(
                    new Intent(self, MiscInfoActivity.class)
                );
                break;
        }
    }


    @Override
    public void onToggleChanged(int position, boolean isChecked) {
        LicenseDebugActivity self = (LicenseDebugActivity) target;
        // Other positions are ignored; the flag is written first, then buildDebugItems runs.
        if (position == 2) {
            PurchaseDataStore.PROFILE
                .setBoolean(self, "always_check_license_when_enter_main_ui ", isChecked);
            self.buildDebugItems();
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {

        ListenableFuture inputFuture = (ListenableFuture) target;
        Executor executor = CameraXExecutors.directExecutor();

        // The completer follows the input future through the direct executor, so its completion
        // runs on whichever thread finishes the input future.
        Futures.propagate(
            false,
            inputFuture,
            completer,
            executor
        );
        // The returned string only labels the adapter's future, e.g. nonCancellationPropagating[
        // followed by the input future's toString and a closing bracket.
        return "nonCancellationPropagating[" + inputFuture + "]";
    }

    @Override
    public void onItemClick(int itemId, ShortcutItem item) {
        ShortcutHistoryAdapter self = (ShortcutHistoryAdapter) target;
        ShortcutHistoryAdapter.logger.debug("click add icon in gird");
        ShortcutHistoryAdapter.ShortcutHistoryListener l = self.listener;
        // Without a listener the click is only logged; with one, it must be the dispatch2
        // TaggedCallback, because the cast is unconditional.
        if (l != null) {
            ((app.dispatch2.TaggedCallback) l)
                .onShortcutSelected(item);
        }
    }


    @Override
    public void bindView(View view) {
        // 文本色
        ImageView imgSeparator = view.findViewById(
            R.id.img_search_engine_list_text_separator
        );
        // Each lookup assumes the inflated view holds that id; a null from findViewById would
        // throw at the call that follows, and the target is cast again for each of the three
        // values.
        imgSeparator.setColorFilter(
            ((AdHelper.ListItemStyle) target).getTextColor()
        );

        // 背景
        ((ImageView) view.findViewById(R.id.img_search_engine_list_badge_bkg))
            .setImageDrawable(
                ((AdHelper.ListItemStyle) target).getBackgroundDrawable()
            );

        // 图标
        ((ImageView) view.findViewById(R.id.img_search_engine_list_badge_icon))
            .setImageDrawable(
                ((AdHelper.ListItemStyle) target).getIconDrawable()
            );
    }


    @Override
    public void onClick(View view) {
        // Only kinds 6 and 11 have cases; every other kind, 0 included, treats the target as a
        // folder viewer.
        switch (this.kind) {

            case 6:
                DownloadManagerActivity self = (DownloadManagerActivity) target;
                self.startActivity(
                    new Intent(self, AppLicenseUpgradeActivity.class)
                );
                DownloadManagerActivity.LOG.debug("升级页面");
                return;

            case 11:
                AllVideosInDeviceActivity self11 = (AllVideosInDeviceActivity) target;
                self11.showDialogFragment(
                    DisplayModeDialog.newInstance(
                        ArrayUtils.convert(self11.layoutMode)
                    ),
                    "DisplayModeDialogFragment"
                );
                return;

            default:
                FolderViewerActivity self0 = (FolderViewerActivity) target;
                AlbumSortFragment fragment = new AlbumSortFragment();
                Bundle args = new Bundle();
                // The current sort type reaches the sort fragment through its argument bundle
                // under args_album_sort_type.
                args.putInt("args_album_sort_type", self0.sortType);
                fragment.setArguments(args);
                self0.showDialogFragment(fragment, "SortFragment");
        }
    }

    @Override
    public void onActivityResult(Object activityResult) {
        // Both fields are read once into locals; each case then casts the same target to its own
        // type.
        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 3: {
                PasscodeLockActivity self = (PasscodeLockActivity) target;

                // Any other result leaves the lock screen unchanged.
                if (((ActivityResult) activityResult).getResultCode() == Activity.RESULT_OK) {
                    // After a successful result the stored lock state is reset and the screen
                    // switches to setting a new passcode, starting at step 1.
                    AppSettings.resetLockState(self);
                    // A non-null timer means a lockout is running: the hint is cleared, input is
                    // re-enabled at full opacity, and the timer is cancelled and set to null so
                    // later code sees no lockout.
                    if (self.lockoutTimer != null) {
                        self.setLockoutHint(null);
                        self.inputView.setEnabled(true);
                        self.inputView.setAlpha(1f);
                        self.lockoutTimer.cancel();
                        self.lockoutTimer = null;
                    }
                    // The step and mode are changed first, and only then is refreshStage called.
                    self.inputStep = 1;
                    self.mode = PasscodeLockActivity.Mode.Set;
                    self.refreshStage();
                }
                return;
            }

            case 8: {
                MainActivity self = (MainActivity) target;
                // Nothing else happens here; the result is ignored and a kind-10 runnable is
                // handed to postOnResume.
                self.postOnResume(new TaskRunnable7(self, 10));
                return;
            }

            case 12: {
                FileManagerActivity self = (FileManagerActivity) target;
                ActivityResult result = (ActivityResult) activityResult;

                // The file manager closes only when the result is OK, carries data and has a
                // non-empty open_website_url, and it passes the same URL back under the same key
                // in its own OK result; an empty URL or a cancelled result leaves it open.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    String openWebsiteUrl =
                        result.getData().getStringExtra("open_website_url");

                    if (!TextUtils.isEmpty(openWebsiteUrl)) {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("open_website_url", openWebsiteUrl);
                        self.setResult(Activity.RESULT_OK, resultIntent);
                        self.finish();
                    }
                }
                return;
            }

            case 14: {
                FeedbackActivity self = (FeedbackActivity) target;
                ActivityResult result = (ActivityResult) activityResult;

                // If the account extra is absent, getStringExtra returns null and that null is
                // what setText receives.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    self.contactEditText.setText(
                        result.getData().getStringExtra("authAccount")
                    );
                }
                return;
            }

            default: {
                // Any kind other than 3, 8, 12 and 14 lands here, ignores the result and shows the
                // junk_clean prompt.
                WebBrowserTabFragment self = (WebBrowserTabFragment) target;
                self.showPromptDialog("junk_clean");
                return;
            }
        }
    }

    @Override
    public Object then(Task task) {
        // The result is a Boolean: true once the report is enqueued, even if deleting its file
        // fails, and false when the task itself failed.
        boolean enqueued;
        if (task.isSuccessful()) {
            PendingReport report = (PendingReport) task.getResult();
            CrashLogger logger = CrashLogger.instance;
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId());
            File reportFile = report.getReportFile();
            // A failed delete is only logged as a warning and does not change the returned value.
            if (reportFile.delete()) {
                logger.debug("Deleted report file: " + reportFile.getPath());
            } else {
                logger.warn("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
            enqueued = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                    task.getException());
            enqueued = false;
        }
        return enqueued;
    }


    /**
     * A path counts as excluded if it is in the set exactly, or if any entry is a prefix of it
     * with or without a leading slash; with the set {sdcard/tmp}, the path /sdcard/tmp/a matches
     * through the slash form.
     */
    @Override public boolean isPathExcluded(String path, boolean readOnly) {
        // The target set is changed in place, so any holder of the same set sees entries removed
        // below.
        HashSet<String> set = (HashSet<String>) target;
        if (!set.contains(path)) {
            for (String excluded : set) {
                if (path.startsWith(excluded)) return true;
                if (path.startsWith("/" + excluded)) return true;
            }
            return false;
        }
        // An exact match is removed unless readOnly is true, so the next check of that path falls
        // back to the prefix test alone.
        if (!readOnly) set.remove(path);
        return true;
    }

}
