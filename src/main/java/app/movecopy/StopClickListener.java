/*
 * Handles the stop button of a ProgressFragment: it shows a "stopping" toast and broadcasts the
 * given stop intent through the fragment's activity. Then, without waiting for any reply, it sets
 * the status text to "cancelled" in red and empties the count, size, speed and elapsed texts.
 */
package app.movecopy;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import one.browser.video.downloader.web.navigation.R;

public final class StopClickListener implements View.OnClickListener {
    public final ProgressFragment fragment;
    public final Intent stopIntent;

    public StopClickListener(ProgressFragment fragment, Intent stopIntent) {
        this.fragment = fragment;
        this.stopIntent = stopIntent;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProgressFragment progressFragment = this.fragment;
        // The duration value 1 is Toast.LENGTH_LONG; getActivity() must be non-null, so the
        // fragment has to be attached.
        Toast.makeText(progressFragment.getActivity(), progressFragment.getResources().getString(R.string.stopping), 1).show();
        progressFragment.getActivity().sendBroadcast(this.stopIntent);
        // The text changes are made on the spot, right after the broadcast is sent.
        progressFragment.statusText.setText(progressFragment.getResources().getString(R.string.cancelled));
        progressFragment.countText.setText("");
        progressFragment.sizeText.setText("");
        progressFragment.speedText.setText("");
        progressFragment.elapsedText.setText("");
        progressFragment.statusText.setTextColor(progressFragment.getContext().getColor(android.R.color.holo_red_light));
    }
}
