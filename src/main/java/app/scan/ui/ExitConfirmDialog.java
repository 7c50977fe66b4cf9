/*
 * Shows an exit confirmation with an exit button and a container holding a native ad view. Each
 * time the view is created, it destroys any previous ad handle and asks AdManager for a new native
 * ad. Dismissing the dialog destroys the current handle and clears it, so at most one handle is
 * held at a time.
 */
package app.scan.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import ads.mediation.AdManager;
import app.download.ui.DispatchingClickListener;
import app.lifecycle2.Logger2;
import dravovex.NativeAdLayouts;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import io.bidmachine.AdLifecycleCallback;

import one.browser.video.downloader.web.navigation.R;

public class ExitConfirmDialog extends ThemedDialogBuilder {
    /**
     * Shared with AdLoadErrorListener, which logs ad show failures through it.
     */
    public static final Logger2 LOG = Logger2.forClass(ExitConfirmDialog.class);
    public AdManager.NativeAdPresenter adHandle;
    public LinearLayout adContainer;

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // With no attach flag, a non-null viewGroup would receive the layout and be returned in
        // its place; the findViewById calls below find the children either way.
        View v = layoutInflater.inflate(R.layout.dialog_exit_confirm, viewGroup);
        ((Button) v.findViewById(R.id.btn_exit)).setOnClickListener(new DispatchingClickListener(this, 3));
        adContainer = v.findViewById(R.id.ll_ads);
        // The ad layout is added before any ad loads; onViewCreated then starts the load for it.
        adContainer.addView(NativeAdLayouts.getInstance().createView(requireContext()), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.adHandle != null) {
            this.adHandle.destroy();
            // Clearing the field keeps a later onViewCreated from destroying the same handle a
            // second time.
            this.adHandle = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view recreated while the dialog stays open would otherwise leave the earlier ad alive
        // with no reference to it.
        if (this.adHandle != null) {
            this.adHandle.destroy();
            this.adHandle = null;
        }
        this.adHandle = AdManager.getInstance().loadNativeAd(new AdLifecycleCallback(this));
    }
}
