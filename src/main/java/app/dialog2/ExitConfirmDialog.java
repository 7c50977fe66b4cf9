/*
 * Exit-confirmation bottom sheet with two cleanup options and a native ad slot. onCreateView
 * inflates the sheet, seeds the clear-history box from the "clear_history_on_exit" preference
 * (default false), wires the rows and the exit button, and calls refreshNativeAd. Each
 * configuration change calls refreshNativeAd again. The ad presenter is shared state: every
 * refresh destroys the previous presenter before loading a new one, and onDestroy releases the
 * last. Subclasses decide what exiting does by implementing onExitChoice.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ads.mediation.AdManager;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.MultiActionClickListener;
import app.prefs.BrowserPrefs;
import ui.dialog.DialogHostFragment;
import app.util.SystemUtils;

import one.browser.video.downloader.web.navigation.R;

public abstract class ExitConfirmDialog extends DialogHostFragment {
    /**
     * Current native-ad presenter. It is null until the first refresh and is replaced on every
     * refresh.
     */
    public AdManager.NativeAdPresenter adLoader;
    public CheckBox clearAllTabsCheck;
    public CheckBox clearHistoryCheck;
    public RelativeLayout clearHistoryLayout;
    public RelativeLayout closeAllLayout;
    /**
     * Ad container set in onCreateView. refreshNativeAd uses it without a null check, so it must
     * not run before the view exists.
     */
    public ViewGroup ll_ads;

    public final void refreshNativeAd() {
        // The old presenter is destroyed before a new load starts, so the previous load does not
        // outlive its replacement.
        AdManager.NativeAdPresenter nativeAdPresenter = this.adLoader;
        if (nativeAdPresenter != null) {
            nativeAdPresenter.destroy();
        }
        // Removes the previous placeholder or ad so that views do not pile up across refreshes.
        this.ll_ads.removeAllViews();
        // Wide screens get the larger native ad placeholder.
        boolean largeScreen = false;
        // For example, a 720dp-wide screen exceeds 700 and gets the native_5 placeholder, while a
        // 411dp screen gets native_1. The same flag is passed to NativeAdLoadedListener.
        if (SystemUtils.getScreenWidthDp(requireContext()) > 700.0f) {
            largeScreen = true;
        }
        if (largeScreen) {
            this.ll_ads.addView(View.inflate(getContext(), R.layout.view_ads_native_5_placeholder, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            this.ll_ads.addView(View.inflate(getContext(), R.layout.view_ads_native_1_placeholder, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        this.adLoader = AdManager.getInstance().loadNativeAd(new NativeAdLoadedListener(this, largeScreen));
    }

    /**
     * Implemented by subclasses to act on the exit choice. The parameters say whether to clear
     * history and whether to close all tabs.
     */
    public abstract void onExitChoice(boolean clearHistory, boolean closeAllTabs);

    @Override
    public final void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Screen width can change with the configuration, so the placeholder size is recomputed
        // and a new ad is loaded.
        refreshNativeAd();
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(@Nullable Bundle bundle) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        // The sheet opens fully expanded, and with collapse skipped a downward drag hides it
        // instead of stopping at a peek height.
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.getBehavior().setSkipCollapsed(true);
        return bottomSheetDialog;
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The view is inflated without a parent, and the dialog attaches the returned view itself.
        View inflate = View.inflate(getContext(), R.layout.dialog_sheet_exit_app_confirm, null);
        this.ll_ads = (ViewGroup) inflate.findViewById(R.id.ll_ads);
        this.clearHistoryCheck = (CheckBox) inflate.findViewById(R.id.cb_clear_history);
        this.clearAllTabsCheck = (CheckBox) inflate.findViewById(R.id.cb_clear_all_tabs);
        this.clearHistoryLayout = (RelativeLayout) inflate.findViewById(R.id.clear_history_layout);
        this.closeAllLayout = (RelativeLayout) inflate.findViewById(R.id.close_all_layout);
        // Only the history box is restored from preferences. The close-all-tabs box starts at its
        // layout default.
        this.clearHistoryCheck.setChecked(BrowserPrefs.prefs.getBoolean(getContext(), "clear_history_on_exit", false));
        this.clearHistoryLayout.setOnClickListener(new GenericClickListener(this, 0));
        this.closeAllLayout.setOnClickListener(new ActionClickListener(this, 1));
        inflate.findViewById(R.id.btn_exit_app).setOnClickListener(new MultiActionClickListener(this, 1));
        refreshNativeAd();
        return inflate;
    }

    @Override
    public final void onDestroy() {
        AdManager.NativeAdPresenter nativeAdPresenter = this.adLoader;
        // Releases the last ad presenter as the fragment is torn down. It is null if no refresh
        // ever ran.
        if (nativeAdPresenter != null) {
            nativeAdPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Clears the bottom-sheet frame's background so that only the inflated layout's own
            // background shows. This runs on each resume, once the window exists.
            dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.color.transparent);
        }
    }
}
