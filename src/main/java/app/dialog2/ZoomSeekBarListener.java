/*
 * Previews the text zoom while the seek bar moves, updating the percent label and applying the
 * value to the parent WebBrowserTabFragment.
 */
package app.dialog2;

import android.widget.SeekBar;
import android.widget.TextView;

import app.download.ui.WebBrowserTabFragment;

public final class ZoomSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final TextZoomDialog owner;
    public final TextView zoomText;

    public ZoomSeekBarListener(TextZoomDialog owner, TextView zoomText) {
        this.owner = owner;
        this.zoomText = zoomText;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so programmatic changes are applied too. A progress of 20 shows
        // and applies 50%.
        int textZoom = Math.max(50, progress);
        zoomText.setText(textZoom + "%");
        WebBrowserTabFragment webBrowserFragment = (WebBrowserTabFragment) owner.getParentFragment();
        // The label still updates when there is no parent.
        if (webBrowserFragment == null) {
            return;
        }
        webBrowserFragment.presenterDelegate.getPresenter().setMode(textZoom);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
