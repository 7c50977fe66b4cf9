/*
 * Seek bar listener for the text zoom dialog. Each progress change updates the percent label and,
 * when the dialog has a parent tab fragment, pushes the same zoom to that tab's view.
 */
package app.dialog;

import android.widget.SeekBar;
import android.widget.TextView;

import app.download.ui.WebBrowserTabFragment;
import app.callback2.DispatchAdapter;
import app.view.ActionDispatcher;
import app.mvp.MvpFragment;

public final class ZoomSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextZoomDialog fragment;
    public final TextView zoomLabel;

    public ZoomSeekBarListener(TextZoomDialog textZoomDialog, TextView textView) {
        this.fragment = textZoomDialog;
        this.zoomLabel = textView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean bl) {
        // Floors the zoom at 50, so progress 30 shows 50% and applies 50, while 120 passes through
        // unchanged.
        int n = Math.max(50, i);
        String text = DispatchAdapter.prependNumber(n, "%");
        this.zoomLabel.setText(text);
        // With no parent fragment the label still updates but no zoom is applied.
        MvpFragment parentFragment = (WebBrowserTabFragment) this.fragment.getParentFragment();
        if (parentFragment == null) {
            return;
        }
        ((ActionDispatcher) parentFragment.viewHolder.get()).setMode(n);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
