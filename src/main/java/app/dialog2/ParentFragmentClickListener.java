package app.dialog2;

import android.view.View;

import app.download.ui.WebBrowserTabFragment;

/**
 * Applies option as the mode on the hosting browser fragment's presenter. Works only when the
 * dialog's parent is a WebBrowserTabFragment.
 */
public final class ParentFragmentClickListener implements View.OnClickListener {
    public final TextZoomDialog dialog;
    public final int option;

    public ParentFragmentClickListener(TextZoomDialog dialog, int option) {
        this.dialog = dialog;
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        TextZoomDialog dialog = this.dialog;
        WebBrowserTabFragment parentFragment = (WebBrowserTabFragment) dialog.getParentFragment();
        // Without a parent fragment nothing happens.
        if (parentFragment == null) {
            return;
        }
        // Dismissed before the mode is set.
        dialog.delegate.dismissAndNotify(parentFragment);
        parentFragment.presenterHolder.getPresenter()
            .setMode(option);
    }
}
