/*
 * Routes callbacks from many unrelated listener interfaces to one stored target object. The
 * callers are browser, download, history, video, ad, settings and developer screens. Each method
 * casts the target to the one type it needs. Where one interface method serves several screens,
 * the integer kind picks the branch and therefore which cast is applied. The kind and the target
 * are both fixed by the constructor, and no method changes them. A kind that doesn't match the
 * target's real type fails with a ClassCastException the first time the callback fires.
 */
package app.callback2;

import app.download.ui.WebBrowserTabFragment;
import app.download.ui.DownloadedListFragment;
import app.download.ui.DownloadingListFragment;
import app.history.HistoryFragment;
import app.history.ScanHistoryFragment;
import com.sollevik.feature.browser.ui.activity.SetSecurityActivity;
import app.player.BaseVideoPlayManager;
import app.player.Controller;
import app.player.PlayState;
import app.favorites.SelectableAdapter;
import app.ads.adapter.SelectionAdapter;
import app.core.AdHelper;
import app.file2.UrlUtils;
import app.remoteconfig.ConfigResolver;
import app.download.tasks.DownloadManager2;
import ads2.InterstitialAdHelper;
import analytics.Analytics;
import taskresult.ActionClickListener;
import taskresult.TaskResultItemFactory;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import app.player.ui.CastPlayPresenter;
import app.player.ui.VideoViewFragment;
import app.player.ui.FadeOutTouchListener;
import app.video.BaseVideoPlayManagerImpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrovio.appmanager.ui.activity.AppBackupManagerActivity;
import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.jalnolin.activities.TextEditorActivity;
import com.sollevik.feature.bookmark.ui.activity.BookmarkActivity;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;
import com.sollevik.feature.browser.ui.view.WebBrowserHomeView;
import com.sollevik.feature.debug.OBDeveloperActivity;
import com.sollevik.feature.shortcut.ui.activity.WebsiteShortcutActivity;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle.ToggleButtonClickListener;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.weathercore.ui.activity.WeatherDeveloperActivity;
import com.welvelix.common.weathercore.ui.activity.WeatherDeveloperActivity.JsonInputCallback;
import com.belnorex.activities.BaseVideoPlayerActivity;
import com.belnorex.activities.VTSearchActivity;

import io.bidmachine.AdRequest;
import io.bidmachine.BidMachine;
import io.bidmachine.BidMachineFetcher;
import io.bidmachine.utils.lazy.LazyValue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.state.ChangeListener;
import app.common.ListenerCallback;
import dialogs.AlertDialog2;
import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecInfo;
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecUtil;
import app.event.ChangeCallback;
import app.dragselect.HomeListener;
import app.settings.AppSettings;

import one.browser.video.downloader.web.navigation.R;

/**
 * One instance answers exactly one of these interfaces for one target. The kind values that the
 * methods test are 0, 3, 5, 6, 8, 9, 12, 14, 20, 21, 27 and 28; other values reach each switch's
 * default branch.
 */
public final class ListenerAdapter implements ListenerCallback.Callback, JsonInputCallback, TitleBar.ButtonClickListener, SelectableAdapter.SelectionListener, ChangeCallback, ThemedDialogBuilder.Builder.ViewBinder, AlertDialog2.OnConfirmListener, ConfigResolver.KeyMatcher, MediaCodecUtil.ScoreProvider, SelectionAdapter.SelectionListener, ActionClickListener, DownloadManager2.Listener, SwipeRefreshLayout.OnRefreshListener, androidx.fragment.app.FragmentResultListener, ChangeListener, ToggleButtonClickListener, Controller.CompletionCallback, LazyValue, androidx.activity.result.ActivityResultCallback {
    /**
     * Only onSelectionChanged, onActivityResult, get, invoke, onConfirm, onClick(View) and
     * onFragmentResult read this value; every other method ignores it.
     */
    public final int kind;
    /**
     * Held by reference for the adapter's whole life, so any callback acts on the target's current
     * state, not on a snapshot taken at construction.
     */
    public final Object target;

    /**
     * The caller must pair the kind with a target of the type the chosen branch casts to; nothing
     * checks this until a callback runs.
     */
    public ListenerAdapter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public boolean matches(String str) {
        // This is true whenever the key is present, whatever its value is, and false only when the
        // key is absent.
        return ((JSONObject) this.target).has(str);
    }

    @Override
    public Object apply(Object obj) {
        // The argument must be a JSONArray; the result of the static call is returned without
        // change.
        return com.applovin.impl.sdk.ad.b_2.B((com.applovin.impl.sdk.ad.b_2) this.target, (JSONArray) obj);
    }

    @Override
    public void onRefresh() {
        WebBrowserHomeView webBrowserHomeView = (WebBrowserHomeView) this.target;
        WebBrowserHomeView.LOG.debug("refresh. ");
        // This flag is set before the null check, so it is raised even when no home listener is
        // attached.
        webBrowserHomeView.pendingReset = true;
        HomeListener callback = webBrowserHomeView.callback;
        if (callback != null) {
            // Any HomeListener other than HomeFragmentCallback fails the cast here.
            WebBrowserTabFragment browserHomeFragment = ((WebBrowserTabFragment.HomeFragmentCallback) callback).fragment;
            // A null homeView means the home page has no view yet, so the widget refresh and the
            // presenter update are both skipped.
            if (browserHomeFragment.homeView != null) {
                browserHomeFragment.refreshHomeWidgets();
                browserHomeFragment.presenterHolder.getPresenter().setFlags(false, false, true);
            }
        }
    }

    @Override
    public void onSelectionChanged() {
        // Kind 12 handles the downloaded list; any other kind treats the target as the downloading
        // list instead.
        if (this.kind != 12) {
            DownloadingListFragment downloadingListFragment = (DownloadingListFragment) this.target;
            // Outside edit mode, or before the adapter exists, a selection change does nothing
            // here.
            if (!downloadingListFragment.editMode || downloadingListFragment.adapter == null) {
                return;
            }
            int selectedCount = downloadingListFragment.adapter.getSelectedCount();
            // When selection mode is off, this branch leaves the bottom bar as it is, while the
            // downloaded-list branch below hides it with GONE.
            if (downloadingListFragment.adapter.selectionMode) {
                // INVISIBLE keeps the bar's space in the layout: with 0 items selected the bar
                // disappears but the list doesn't shift, and with 1 or more it is shown again.
                if (selectedCount == 0) {
                    downloadingListFragment.bottomTabLayout.setVisibility(View.INVISIBLE);
                } else {
                    downloadingListFragment.bottomTabLayout.setVisibility(View.VISIBLE);
                }
                if (downloadingListFragment.getActivity() instanceof DownloadManagerActivity) {
                    DownloadManagerActivity downloadManagerActivity = (DownloadManagerActivity) downloadingListFragment.getActivity();
                    int dataCount = downloadingListFragment.adapter.getDataItemCount();
                    // The title bar's "selected of total" counter is only refreshed while the
                    // hosting activity is in edit mode.
                    if (downloadManagerActivity.isEditMode) {
                        downloadManagerActivity.editModeTitleBarManager.updateSelectedCount(downloadManagerActivity, dataCount, selectedCount);
                    }
                }
                // This rebinds every row after the counts change; it only runs while the adapter
                // is in selection mode.
                downloadingListFragment.adapter.notifyDataSetChanged();
            }
            return;
        }
        DownloadedListFragment downloadedListFragment = (DownloadedListFragment) this.target;
        // Here the adapter must already be non-null, because it is dereferenced with no guard.
        if (!downloadedListFragment.adapter.selectionMode) {
            downloadedListFragment.bottomTabLayout.setVisibility(View.GONE);
            return;
        }
        int selectedCount = downloadedListFragment.adapter.getSelectedCount();
        if (selectedCount == 0) {
            downloadedListFragment.bottomTabLayout.setVisibility(View.INVISIBLE);
        } else {
            downloadedListFragment.bottomTabLayout.setVisibility(View.VISIBLE);
            // Rename only applies to a single item: 1 selected makes it VISIBLE, and 2 or more
            // make it GONE.
            downloadedListFragment.renameLayout.setVisibility(selectedCount > 1 ? View.GONE : View.VISIBLE);
        }
        if (downloadedListFragment.getActivity() instanceof DownloadManagerActivity) {
            DownloadManagerActivity downloadManagerActivity = (DownloadManagerActivity) downloadedListFragment.getActivity();
            int dataCount = downloadedListFragment.adapter.getDataItemCount();
            int selected = downloadedListFragment.adapter.getSelectedCount();
            if (downloadManagerActivity.isEditMode) {
                downloadManagerActivity.editModeTitleBarManager.updateSelectedCount(downloadManagerActivity, dataCount, selected);
            }
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        Object obj2 = this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        // Each kind stands for the screen that launched the activity; only a RESULT_OK that
        // carries data changes anything, except in the default branch.
        switch (this.kind) {
            case 5: {
                BookmarkActivity bookmarkActivity = (BookmarkActivity) obj2;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        // A missing folder extra yields -1, which is passed on to moveBookmark
                        // unchanged.
                        int intExtra = data.getIntExtra("select_folder_id", -1);
                        bookmarkActivity.presenterDelegate.getPresenter().moveBookmark(bookmarkActivity.selectedBookmark, intExtra);
                    }
                }
                return;
            }
            case 8: {
                SetSecurityActivity setSecurityActivity = (SetSecurityActivity) obj2;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        // This is the account-name key that the platform's account picker puts in
                        // its result.
                        setSecurityActivity.fillEmail(data.getStringExtra("authAccount"));
                    }
                }
                return;
            }
            case 14: {
                WebBrowserTabFragment browserHomeFragment = (WebBrowserTabFragment) obj2;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        String stringExtra = data.getStringExtra("url");
                        // isEmpty rejects both null and "", but the check runs before trimming, so
                        // a URL of only spaces passes and navigates to "".
                        if (!TextUtils.isEmpty(stringExtra)) {
                            // The web view and bottom bar are shown before the URL is opened.
                            browserHomeFragment.homeView.setVisibility(View.GONE);
                            browserHomeFragment.webView.setVisibility(View.VISIBLE);
                            browserHomeFragment.bottomBar.setVisibility(View.VISIBLE);
                            browserHomeFragment.navigateToUrl(stringExtra.trim());
                        }
                    }
                }
                return;
            }
            // Any kind not listed above lands here and is treated as the website shortcut screen.
            default: {
                WebsiteShortcutActivity websiteShortcutActivity = (WebsiteShortcutActivity) obj2;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        String stringExtra = data.getStringExtra("result_key_name");
                        // With a name, the activity finishes with RESULT_OK and echoes the name
                        // back. Without one, it finishes without setting a result, so the caller
                        // gets whatever result was set before, RESULT_CANCELED by default.
                        if (stringExtra != null) {
                            Intent intent = new Intent();
                            intent.putExtra("result_key_name", stringExtra);
                            websiteShortcutActivity.setResult(Activity.RESULT_OK, intent);
                            websiteShortcutActivity.finish();
                        } else {
                            websiteShortcutActivity.finish();
                        }
                    }
                }
                // Shortcuts reload on every result, including a cancellation, and even after
                // finish() has been requested above.
                websiteShortcutActivity.presenterDelegate.getPresenter().reloadShortcuts();
                return;
            }
        }
    }

    @Override
    public void onComplete(boolean z) {
        BaseVideoPlayManager baseVideoPlayManager = (BaseVideoPlayManager) this.target;
        // Once the manager is destroyed, a late stop callback must not touch its play state.
        if (baseVideoPlayManager.destroyed) {
            return;
        }
        if (z) {
            BaseVideoPlayManager.LOG.debug("Stop successfully");
            // A successful stop resets the play state to Unknown.
            baseVideoPlayManager.setVideoPlayState(PlayState.Unknown, true, false);
        } else {
            // A failed stop is only logged; the current play state is kept.
            BaseVideoPlayManager.LOG.debug("Stop failed");
        }
    }

    @Override
    public void onSelectionChanged2() {
        ScanHistoryFragment scanHistoryFragment = (ScanHistoryFragment) this.target;
        ScanHistoryFragment.HistorySelectionCallback listener = scanHistoryFragment.listener;
        if (listener != null) {
            // The listener hears about every selection change, even when nothing is left selected.
            listener.onHistoriesRemoved(scanHistoryFragment.adapter);
        }
        // The value is true when at least one key is selected, despite the variable's name.
        boolean isEmpty = true ^ scanHistoryFragment.adapter.selectedKeys.isEmpty();
        scanHistoryFragment.removeButton.setEnabled(isEmpty);
        // With no selection the remove button is disabled and drawn at half opacity; with one or
        // more it is enabled and fully opaque.
        scanHistoryFragment.removeButton.setAlpha(isEmpty ? 1.0f : 0.5f);
    }

    @Override
    public Object get() {
        Object obj = this.target;
        // Kind 27 and kind 28 each call a different ad SDK entry point; any other kind treats the
        // target as an AdRequest. Each result is returned as it is.
        switch (this.kind) {
            case 27:
                return io.bidmachine.d_2.e((io.bidmachine.d_2) obj);
            case 28:
                return BidMachine.f((String) obj);
            default:
                return BidMachineFetcher.a((AdRequest) obj);
        }
    }

    /**
     * The format is fixed at construction, so one adapter can score many decoder candidates
     * against that single format.
     */
    @Override
    public int getScore(Object obj) {
        // The media player's decoder score for the target format.
        return MediaCodecUtil.b((Format) this.target, (MediaCodecInfo) obj);
    }

    @Override
    public void invoke(Object obj) {
        Object obj2 = this.target;
        // Kind 0 hands the target itself to the sink as a handler.
        switch (this.kind) {
            case 0:
                ((ActionDispatcher.ActionSink) obj).onAction((ActionHandler) obj2);
                return;
            // Other kinds read the source's value field at call time and pass that value on
            // instead.
            default:
                ((ActionDispatcher.ActionSink) obj).onValue(((ActionSource) obj2).value);
                return;
        }
    }

    @Override
    public void onToggleChanged(int id, boolean z) {
        OBDeveloperActivity developerActivity = (OBDeveloperActivity) this.target;
        // Toggle id 1 and id 2 each store their own flag; any other id is ignored.
        if (id == 1) {
            AppSettings.prefs.putBoolean(developerActivity, "web_contents_debugging", z);
        } else {
            if (id == 2) {
                AppSettings.prefs.putBoolean(developerActivity, "web_bg_mode", z);
            }
        }
    }

    @Override
    public void bindView(View view) {
        ImageView imageView = (ImageView) view.findViewById(R.id.listener_adapter_image_view);
        // The target must be an AdHelper.ListItemStyle, or the casts below fail.
        AdHelper.ListItemStyle noOpNetworkObserver = (AdHelper.ListItemStyle) this.target;
        // The first image is tinted with the style's text color, and the other two images get the
        // style's background and icon drawables.
        imageView.setColorFilter(noOpNetworkObserver.getTextColor());
        ((ImageView) view.findViewById(2131363291)).setImageDrawable(((AdHelper.ListItemStyle) noOpNetworkObserver).getBackgroundDrawable());
        ((ImageView) view.findViewById(R.id.listener_adapter_icon_view)).setImageDrawable(((AdHelper.ListItemStyle) noOpNetworkObserver).getIconDrawable());
    }

    @Override
    public void onConfirm(AlertDialog2 alertDialog2) {
        // Kind 9 saves and closes the text editor; any other kind needs an Activity target and
        // shows a short toast (duration 0 is LENGTH_SHORT).
        if (this.kind != 9) {
            Toast.makeText((Activity) this.target, R.string.permission_request_cancelled, 0).show();
            return;
        }
        TextEditorActivity textEditorActivity = (TextEditorActivity) this.target;
        // The text is saved before finish(), while the editor's view still holds it.
        textEditorActivity.saveText(textEditorActivity.editText.getText().toString());
        textEditorActivity.finish();
    }

    @Override
    public void onClick() {
        TaskResultItemFactory taskResultItemFactory = (TaskResultItemFactory) this.target;
        // The event carries a single parameter, result=wifi.
        HashMap hashMap = new HashMap();
        hashMap.put("result", "wifi");
        Analytics.getInstance().trackEvent("junk_clean_func_recommend_click", hashMap);
        Context context = taskResultItemFactory.context;
        Intent intent = new Intent(context, WifiSecurityMainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
        // non-Activity context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onComplete() {
        DownloadedListPresenter downloadedListPresenter = (DownloadedListPresenter) this.target;
        // The list reloads with the presenter's current filter, so the user's filter choice
        // survives the refresh.
        downloadedListPresenter.loadWithFilter(downloadedListPresenter.filterHolder);
    }

    @Override
    public void onClick(View view) {
        Object obj = this.target;
        // Kinds 3, 6 and 21 each have their own case; any other kind closes the video player.
        switch (this.kind) {
            case 3: {
                HistoryFragment historyFragment = (HistoryFragment) obj;
                HistoryFragment.log.debug("filter button");
                // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so the
                // toggle shows the panel.
                if (historyFragment.filterContainer.getVisibility() == View.VISIBLE) {
                    historyFragment.filterContainer.setVisibility(View.GONE);
                } else {
                    historyFragment.filterContainer.setVisibility(View.VISIBLE);
                }
                // The click is tracked on every toggle, with no parameters.
                Analytics.getInstance().trackEvent("CLK_HistoryFilter", null);
                return;
            }
            case 6: {
                AppManagerActivity appManagerActivity = (AppManagerActivity) obj;
                Analytics.getInstance().trackEvent("CLK_AM_BackupManager", new HashMap());
                appManagerActivity.startActivity(new Intent(appManagerActivity, AppBackupManagerActivity.class));
                return;
            }
            case 21: {
                VideoViewFragment videoViewFragment = (VideoViewFragment) obj;
                // Playback pauses first, even when no play manager exists to provide file details.
                videoViewFragment.pauseVideo();
                BaseVideoPlayManagerImpl videoPlayManager = videoViewFragment.mVideoPlayManager;
                if (videoPlayManager != null) {
                    int currentVideoIndex = videoPlayManager.getCurrentVideoIndex();
                    String uri = videoPlayManager.adapter.getUri(currentVideoIndex).toString();
                    ArrayList arrayList = new ArrayList();
                    if (uri.startsWith("file://")) {
                        String decode = Uri.decode(uri.substring(7));
                        File file = new File(decode);
                        arrayList.add(new Pair(videoViewFragment.getString(R.string.file_info_name), file.getName()));
                        arrayList.add(new Pair(videoViewFragment.getString(R.string.file_info_path), decode));
                        // For a missing file, java.io.File reports a length and a modified time of
                        // 0 instead of throwing.
                        arrayList.add(new Pair(videoViewFragment.getString(R.string.file_info_size), UrlUtils.formatSize(1, file.length())));
                        long lastModified = file.lastModified();
                        arrayList.add(new Pair(videoViewFragment.getString(R.string.file_info_modified), DateUtils.formatDateTime(videoViewFragment.requireContext(), lastModified, 21)));
                    } else {
                        // Any non-file URI, for example http or content, gets only a path row
                        // holding the full URI.
                        arrayList.add(new Pair(videoViewFragment.getString(R.string.file_info_path), uri));
                    }
                    Activity activity = videoViewFragment.getActivity();
                    // Without an activity no overlay is built, and the second pause is skipped.
                    if (activity != null) {
                        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
                        // The same listener is attached to both the root view and the list, so a
                        // touch on either reaches it.
                        FadeOutTouchListener touchListener = new FadeOutTouchListener(videoViewFragment);
                        View inflate = (ViewGroup) View.inflate(videoViewFragment.requireContext(), R.layout.view_video_file_info, null);
                        inflate.setOnTouchListener(touchListener);
                        ListView listView = (ListView) inflate.findViewById(R.id.list_view);
                        listView.setOnTouchListener(touchListener);
                        listView.setAdapter(new VideoViewFragment.DetailInfoAdapter(videoViewFragment.requireContext(), arrayList));
                        // maskView keeps the overlay reference even when the content view is null
                        // and the overlay is never attached.
                        videoViewFragment.maskView = (ViewGroup) inflate;
                        if (viewGroup != null) {
                            viewGroup.addView(inflate);
                        }
                        videoViewFragment.pauseVideo();
                    }
                }
                return;
            }
            default: {
                BaseVideoPlayerActivity baseVideoPlayerActivity = (BaseVideoPlayerActivity) obj;
                // The video is paused before the player closes.
                baseVideoPlayerActivity.stopPlayback();
                baseVideoPlayerActivity.finish();
                return;
            }
        }
    }

    @Override
    public void onJsonSubmitted(String str) {
        // The activity is used only as the Context for its preferences.
        Context context = (WeatherDeveloperActivity) this.target;
        // The info string is written and applied before the timestamp is
        // taken.
        SharedPreferences sharedPreferences = context.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
        // Both editors work on the same "weather_config" file; the submitted string is stored as
        // given, without parsing.
        SharedPreferences.Editor timeEditor = null;
        SharedPreferences.Editor infoEditor;
        if (sharedPreferences == null) {
            infoEditor = null;
        } else {
            infoEditor = sharedPreferences.edit();
        }
        if (infoEditor != null) {
            infoEditor.putString("real_time_weather_info", str);
            infoEditor.apply();
        }
        // The stored time is in epoch milliseconds, taken after the info write has been applied.
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences timePreferences = context.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
        if (timePreferences != null) {
            timeEditor = timePreferences.edit();
        }
        // Each value is saved with its own apply(), so the two writes are queued one after the
        // other.
        if (timeEditor != null) {
            timeEditor.putLong("update_real_time_weather_time", currentTimeMillis);
            timeEditor.apply();
        }
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        Object obj = this.target;
        switch (this.kind) {
            case 20: {
                // The target's player listener must be a SeekListener; its presenter is the one
                // whose cast detection stops here.
                CastPlayPresenter videoPlayManagerImpl = ((CastPlayPresenter.SeekListener) ((FullScreenVideoWidgetController) obj).playerListener).presenter;
                // Both flags are cleared and the loader is stopped before the timer is cancelled.
                videoPlayManagerImpl.isDetecting = false;
                videoPlayManagerImpl.castPending = false;
                videoPlayManagerImpl.playerManager.release();
                CountDownTimer countDownTimer = videoPlayManagerImpl.detectTimer;
                // The timer is null when no detection countdown is running; clearing it after
                // cancel makes a repeat call skip it.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    videoPlayManagerImpl.detectTimer = null;
                }
                return;
            }
            default: {
                VTSearchActivity vTSearchActivity = (VTSearchActivity) obj;
                // The interstitial is offered only while the activity is RESUMED; in any other
                // lifecycle state the result is ignored.
                if (vTSearchActivity.getLifecycle().getCurrentState() == androidx.lifecycle.Lifecycle.State.RESUMED) {
                    InterstitialAdHelper.tryShowInterstitial(vTSearchActivity, "I_DeleteDownloadedTask", null);
                }
                return;
            }
        }
    }
}
