/*
 * A single click listener used by several screens. kind selects the branch, and each branch casts
 * target and payload to the types it needs. Kind 0 opens the system app details page for an app, 1
 * previews a downloaded video behind an interstitial, 2 opens file options from a search result,
 * and 3 copies a file path. Kind 4, and any value not matched, forwards a title bar button click.
 * No state is kept beyond the three final fields set at construction.
 */
package app.ui.support;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import dravovex.InterstitialAdController;

import apps.AppInfo;

import com.velvotra.core.AdsManager;
import com.belrovio.networktraffic.ui.activity.NetworkTrafficMainActivity;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.belnorex.activities.VTSearchActivity;
import com.belnorex.fragments.FileOptionsFragment;
import com.belnorex.models.VTFile;

import app.dialog5.DownloadedFileInfoDialogFragment;

import app.ui.DownloadImageAdapter;

import app.browser.videolist.MediaSelectFragment;
import app.browser.videolist.SelectAllStateUpdater;
import app.browser.videolist.OpenOnlineVideoAction;

import ui.listeners.SearchActivityListener;

import downloadmodel.DownloadRecord;

import app.adapter4.SearchResultAdapter;

import app.log2.CrashReporter;

import networktraffic.NetworkTrafficAdapter;

import one.browser.video.downloader.web.navigation.R;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Object target;

    public ClickHandler(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Always uses kind 4, the title bar branch. variant is not stored.
     */
    public ClickHandler(TitleBar target, TitleBar.TitleButton payload, int variant) {
        this.kind = 4;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                // Expects target to be a NetworkTrafficAdapter and payload an AppInfo. An empty
                // package name makes the click do nothing.
                NetworkTrafficAdapter holder = (NetworkTrafficAdapter) target;
                String packageName = ((AppInfo) payload).getPackageName();
                if (!packageName.isEmpty()) {
                    Context activity = holder.boundActivity;
                    AdsManager.getInstance().getClass();
                    AdsManager.recordStartTime();
                    String message = "goAppDetailSettingActivity, packageName: ".concat(packageName);
                    NetworkTrafficMainActivity.LOG.debug(message);
                    // Points the system application details screen at this package through a
                    // package: URI.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                            Uri.fromParts("package", packageName, null));
                    intent.addCategory("android.intent.category.DEFAULT");
                    String guideText = activity.getString(R.string.app_settings_guide);
                    // If the settings screen cannot be started, the exception goes to
                    // CrashReporter. The guide message is skipped too, because it follows
                    // startActivity inside the try.
                    try {
                        activity.startActivity(intent);
                        CommonGuideDialogActivity.showMessage(activity, guideText);
                    } catch (Exception e) {
                        CrashReporter.getInstance().report(e);
                    }
                }
                break;
            case 1:
                DownloadImageAdapter adapter = (DownloadImageAdapter) target;
                SelectAllStateUpdater itemListener = adapter.listener;
                // The click acts only when a listener is attached, the fragment is in display mode
                // 2 and the record has a non-empty url.
                if (itemListener != null) {
                    MediaSelectFragment fragment = itemListener.fragment;
                    if (fragment.displayMode == 2) {
                        DownloadRecord item = (DownloadRecord) payload;
                        if (item != null && !TextUtils.isEmpty(item.url)) {
                            // Hands the ad controller the placement name and an
                            // OpenOnlineVideoAction, built from the listener and the record, to
                            // carry out the preview.
                            InterstitialAdController.getInstance().showAd(fragment.requireActivity(), "I_PreviewVideo",
                                    new OpenOnlineVideoAction(itemListener, item));
                        }
                    }
                }
                break;
            case 2:
                SearchResultAdapter searchAdapter = (SearchResultAdapter) target;
                SearchResultAdapter.SearchResultListener searchListener = searchAdapter.listener;
                if (searchListener != null) {
                    // Assumes the adapter's listener is a SearchActivityListener. Any other
                    // implementation throws ClassCastException here.
                    SearchActivityListener activityListener = (SearchActivityListener) searchListener;
                    VTSearchActivity searchActivity = activityListener.activity;
                    // Hides the keyboard before showing the options sheet under the tag
                    // FileOptionsBottomSheetFragment.
                    searchActivity.hideKeyboard();
                    searchActivity.showDialogFragment(new FileOptionsFragment((VTFile) this.payload), "FileOptionsBottomSheetFragment");
                }
                break;
            // Case order does not matter in Java. default handles kind 4 and any value other than
            // 0 to 3, and kind 3 still reaches its own branch below.
            default:
                TitleBar titleBar = (TitleBar) target;
                TitleBar.TitleButton actionItem = (TitleBar.TitleButton) payload;
                // A disabled button ignores the click entirely and leaves any open popup in place.
                if (!actionItem.disabled) {
                    PopupWindow popupWindow = titleBar.popupWindow;
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        // Clearing the field after dismissing keeps a later click from dismissing
                        // the same popup again.
                        titleBar.popupWindow = null;
                    }
                    TitleBar.ButtonClickListener actionListener = actionItem.listener;
                    if (actionListener != null) {
                        actionListener.onClick(v);
                    }
                }
                break;
            case 3:
                DownloadedFileInfoDialogFragment dialogFragment = (DownloadedFileInfoDialogFragment) target;
                Context dialogContext = dialogFragment.getContext();
                // getContext returns null once the fragment is detached, and then the click does
                // nothing.
                if (dialogContext != null) {
                    String path = (String) this.payload;
                    if (!TextUtils.isEmpty(path)) {
                        ClipboardManager clipboard = (ClipboardManager) dialogContext.getSystemService("clipboard");
                        if (!TextUtils.isEmpty(path)) {
                            clipboard.setPrimaryClip(ClipData.newPlainText("path", path));
                            // Toast length 0 is LENGTH_SHORT.
                            Toast.makeText(dialogContext, R.string.path_copied_to_clipboard, 0).show();
                        }

                        // The dialog closes only when the path is non-empty. An empty path leaves
                        // it open.
                        dialogFragment.dismiss();
                    }
                }
                break;
        }
    }
}
