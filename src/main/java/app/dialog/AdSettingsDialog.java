/*
 * Bottom-sheet dialog that shows two option rows, a clear-history checkbox and a native ad whose
 * layout size follows the screen height. onCreateView binds the views, sets the checkbox from the
 * stored preference, wires the click listeners and then calls reloadAd. reloadAd owns the ad
 * holder: each reload destroys the previous ad before creating a new one, and onDestroy releases
 * the last one. Subclasses supply setOptions.
 */
package app.dialog;

import app.dialog.click.ActionClickListener;
import dispatch.ClickDispatcher;
import app.qrscan.MultiClickListener;
import app.file2.AppUtils;
import app.ui.listener3.NativeAdLoadListener;

import com.velvotra.core.AdsManager;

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

import app.base.BaseDialogFragment;

import app.settings.AppSettings;

import one.browser.video.downloader.web.navigation.R;
public abstract class AdSettingsDialog extends BaseDialogFragment {
    public CheckBox clearHistoryCheckBox;
    public CheckBox optionCheckBox;
    public RelativeLayout firstOptionLayout;
    public RelativeLayout secondOptionLayout;
    /**
     * Assigned in onCreateView; reloadAd writes into it, so reloadAd may only run after the view
     * has been created.
     */
    public ViewGroup adContainer;
    /**
     * Current native ad, or null before the first reload; each reloadAd call replaces it.
     */
    public AdsManager.NativeAdPresenter2 adHolder;

    public abstract void setOptions(boolean arg1, boolean arg2);

    /**
     * The old ad is destroyed before its reference is overwritten below, and the container is
     * emptied so the new layout replaces the old one instead of joining it.
     */
    public final void reloadAd() {
        if(adHolder!=null) adHolder.destroy();

        adContainer.removeAllViews();
        // Heights above 700 dp get the large layout, e.g. 760 dp gives large and 640 dp gives
        // small; the same flag is handed to the load listener.
        boolean isLargeView = AppUtils.getScreenHeightDp(requireContext()) > 700.f;
        if(isLargeView) adContainer.addView(View.inflate(getContext(), R.layout.view_ad_native_large, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        else adContainer.addView(View.inflate(getContext(), R.layout.view_ad_native_small, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        adHolder = AdsManager.getInstance().createNativeAd(new NativeAdLoadListener(this,isLargeView));
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can change the height that reloadAd measures, so the ad is
        // rebuilt and its size chosen again.
        reloadAd();
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(requireContext(), getTheme());
        // Opening fully expanded and skipping the collapsed state means a downward drag hides the
        // sheet instead of stopping at peek height.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.getBehavior().setSkipCollapsed(true);
        return dialog;
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(this.getContext(), R.layout.dialog_file_handler, null);
        this.adContainer = view.findViewById(R.id.ad_native);
        this.clearHistoryCheckBox = view.findViewById(R.id.cb_clear_history);
        this.optionCheckBox = view.findViewById(R.id.cb_option_checkbox);
        this.firstOptionLayout = view.findViewById(R.id.rl_first);
        this.secondOptionLayout = view.findViewById(R.id.rl_second);

        this.clearHistoryCheckBox.setChecked(AppSettings.prefs.getBoolean(this.getContext(), "clear_history_on_exit", false));

        this.firstOptionLayout.setOnClickListener(new ActionClickListener(this, 14));
        this.secondOptionLayout.setOnClickListener(new ClickDispatcher(this, 6));
        view.findViewById(R.id.btn_action).setOnClickListener(new MultiClickListener(this, 5));

        // Runs last, once adContainer is bound.
        reloadAd();

        return view;
    }

    @Override
    public final void onDestroy() {
        // Releases the last ad created by reloadAd; it is null if no reload ran.
        if(adHolder!=null) adHolder.destroy();
        super.onDestroy();
    }


    @Override
    public final void onResume() {
        super.onResume();
        Dialog dialog = this.getDialog();
        if(dialog != null) {
            // design_bottom_sheet is the Material bottom-sheet frame; its background is set to the
            // app's sheet drawable on every resume.
            View design_bottom_sheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
            design_bottom_sheet.setBackgroundResource(R.drawable.shape_bg_bottom_sheet);
        }
    }

}
