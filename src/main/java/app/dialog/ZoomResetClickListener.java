package app.dialog;

import android.view.View;

import app.download.ui.WebBrowserTabFragment;
import app.view.ActionDispatcher;
import app.mvp.MvpFragment;

/**
 * Cancel button: dismisses the dialog, then restores the zoom the dialog opened with (a dismiss
 * does not run onCancel).
 */
public final class ZoomResetClickListener implements View.OnClickListener {
    public final TextZoomDialog fragment;
    public final int zoomValue;

    public ZoomResetClickListener(TextZoomDialog textZoomDialog, int i) {
        this.fragment = textZoomDialog;
        this.zoomValue = i;
    }

    @Override
    public final void onClick(View view) {
        // The parent must be a WebBrowserTabFragment or null. Any other type fails the cast.
        MvpFragment parentFragment = (WebBrowserTabFragment) this.fragment.getParentFragment();
        if (parentFragment != null) {
            this.fragment.dismissSafely(parentFragment.getActivity());
            ((ActionDispatcher) parentFragment.viewHolder.get()).setMode(this.zoomValue);
        }
    }
}
