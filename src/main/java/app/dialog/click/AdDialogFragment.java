/*
 * Shows a dialog that fills its container with a native ad. The view starts with a placeholder,
 * and onViewCreated asks AdsManager for a native ad whose load callback is an ActionDispatcher of
 * kind 0. That callback reveals the container and shows the ad through adPresenter. onDismiss
 * destroys and clears the presenter, so a callback that arrives later finds it null.
 */
package app.dialog.click;

import app.compat.AdFactory;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lifecycle2.Logger2;
import app.ui.ClickDispatcher2;

import com.velvotra.core.AdsManager;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import one.browser.video.downloader.web.navigation.R;

public class AdDialogFragment extends ThemedDialogBuilder {
    /**
     * Shared with AdLoadErrorListener, which logs through it before dismissing.
     */
    public static final Logger2 logger = Logger2.forClass(AdDialogFragment.class);
    /**
     * Starts with a placeholder view; ActionDispatcher.onNativeAdLoaded fades it in and shows the
     * ad inside it.
     */
    public LinearLayout adContainer;
    /**
     * Owned by this dialog: set in onViewCreated, then destroyed and set to null in onDismiss.
     */
    public AdsManager.NativeAdPresenter2 adPresenter;

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_ad_exit, viewGroup);
        ((Button) inflate.findViewById(R.id.btn_ad_dialog_action)).setOnClickListener(new ClickDispatcher2(this, 1));
        this.adContainer = (LinearLayout) inflate.findViewById(R.id.ll_ad_container);
        // The placeholder fills the container's width and wraps its height.
        this.adContainer.addView(AdFactory.getInstance().createPlaceholderView(requireContext()), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return inflate;
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        AdsManager.NativeAdPresenter2 nativeAdPresenter2 = this.adPresenter;
        if (nativeAdPresenter2 != null) {
            nativeAdPresenter2.destroy();
            this.adPresenter = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A presenter left from an earlier view is destroyed before the new request, so the field
        // never holds more than the latest one.
        AdsManager.NativeAdPresenter2 nativeAdPresenter2 = this.adPresenter;
        if (nativeAdPresenter2 != null) {
            nativeAdPresenter2.destroy();
            this.adPresenter = null;
        }
        this.adPresenter = AdsManager.getInstance().createNativeAd(new ActionDispatcher(this, 0));
    }
}
