/*
 * Runs one of three deferred actions chosen by kind, and reads owner and payload as different
 * types for each kind. Kind 0 shows a guide animation in a DownloadedListFragment container. Kind
 * 1 passes the string payload to ec_2.b. Any other kind forwards a camera disconnect to the
 * forwarder's target.
 */
package app.download.ui;

import android.content.Context;
import android.hardware.camera2.CameraDevice;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.lifecycle2.Logger2;
import camerastate.StateCallbacks;
import com.inmobi.media.ec_2;

import one.browser.video.downloader.web.navigation.R;

public final class DelayedTaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public DelayedTaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        int kindValue = this.kind;
        Object payloadValue = this.payload;
        Object ownerValue = this.owner;
        switch (kindValue) {
            case 0: {
                DownloadedListFragment fragment = (DownloadedListFragment) ownerValue;
                ViewGroup viewGroup = (ViewGroup) payloadValue;
                Logger2 log = DownloadedListFragment.LOG;
                Context context = fragment.getContext();
                // A null context means the fragment is no longer attached, so the guide is
                // skipped. Clearing the container first keeps a repeated run from stacking a
                // second animation view.
                if (context != null) {
                    viewGroup.removeAllViews();
                    LayoutInflater.from(context).inflate(R.layout.view_handle_guide_lottie_view, viewGroup, true);
                    viewGroup.setVisibility(View.VISIBLE);
                    // The no-argument Handler binds to the current thread's Looper, so this must
                    // run on a looper thread. After 3000 ms, HandleGuideRunnable receives the same
                    // fragment and container.
                    new Handler().postDelayed(new HandleGuideRunnable(fragment, viewGroup), 3000L);
                }
                return;
            }
            case 1:
                ec_2.b((ec_2) ownerValue, (String) payloadValue);
                return;
            default: {
                StateCallbacks.Forwarder forwarder = (StateCallbacks.Forwarder) ownerValue;
                CameraDevice device = (CameraDevice) payloadValue;
                forwarder.target.onDisconnected(device);
                return;
            }
        }
    }
}
