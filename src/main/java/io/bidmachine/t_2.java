/*
 * Adapts one stored object to three callbacks: a permission result, a lazy value and a
 * per-listener player event. Each callback casts the object to its own type, so an instance works
 * only through the callback matching what it was built with.
 */
package io.bidmachine;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.utils.lazy.LazyValue;

import app.lifecycle2.Logger2;
import app.permission.PermissionRequester;
import app.browser.videolist.MediaSelectFragment;

public final class t_2 implements LazyValue, ListenerSet.Event, PermissionRequester.PermissionResultCallback {
    public final Object a;

    public t_2(Object obj) {
        this.a = obj;
    }

    @Override // app.permission.PermissionRequester.PermissionResultCallback
    public void onPermissionResult(boolean granted) {
        MediaSelectFragment mediaSelectFragment = (MediaSelectFragment) this.a;
        Logger2 logger2 = MediaSelectFragment.LOGGER;
        // A denial is ignored; only a grant retries the fragment's permission check and download.
        if (granted) {
            mediaSelectFragment.checkPermissionsAndDownload();
        }
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public Object get() {
        return i_2.d_2.a((i_2) this.a);
    }

    @Override // io.bidmachine.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        SimpleBasePlayer.Z((SimpleBasePlayer.State) this.a, (Player.Listener) obj);
    }
}
