/*
 * Confirms the text zoom: it closes the TextZoomDialog through its delegate and applies the seek
 * bar value, raised to at least 50, to the parent WebBrowserTabFragment.
 */
package app.dialog2;

import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.download.ui.WebBrowserTabFragment;

public final class ZoomConfirmClickListener implements View.OnClickListener {

    public final TextZoomDialog owner;
    public final AppCompatSeekBar seekBar;

    public ZoomConfirmClickListener(TextZoomDialog owner, AppCompatSeekBar seekBar) {
        this.owner = owner;
        this.seekBar = seekBar;
    }

    @Override
    public void onClick(View v) {
        WebBrowserTabFragment webBrowserFragment = (WebBrowserTabFragment) this.owner.getParentFragment();
        if (webBrowserFragment == null) {
            // Without a parent the dialog stays open and nothing is applied.
            return;
        }
        this.owner.delegate.dismissAndNotify(webBrowserFragment);
        // Example: a progress of 30 applies 50, and 150 applies 150.
        int textZoom = Math.max(50, this.seekBar.getProgress());
        webBrowserFragment.presenterDelegate.getPresenter().setMode(textZoom);
    }
}
