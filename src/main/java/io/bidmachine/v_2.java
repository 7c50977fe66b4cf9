/*
 * Adapts one stored object to four callbacks: a timer expiry, a fragment result from a bookmark
 * screen, a lazy value built from a BMError, and a per-listener player event. Each callback casts
 * the stored object to its own type, so an instance works only through the callback matching its
 * constructor argument.
 */
package io.bidmachine;

import android.os.Bundle;

import com.sollevik.feature.bookmark.ui.activity.BookmarkChooseActivity;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.utils.BMError;
import io.bidmachine.utils.lazy.LazyValue;

public final class v_2 implements LazyValue, ListenerSet.Event, androidx.fragment.app.FragmentResultListener, Runnable {
    public final Object a;
    /** Picks run()'s body; the one-argument constructor leaves it 0. */
    public final int kind;

    public v_2(Object obj) {
        this.a = obj;
        this.kind = 0;
    }

    public v_2(Object obj, int kind) {
        this.a = obj;
        this.kind = kind;
    }

    /**
     * Kind 8 (the only one posted): the download-acceleration trial timer has run out, so the
     * trial ends (app.accelerate.AccelerateManager.TimerCallback).
     */
    @Override // java.lang.Runnable
    public void run() {
        ((app.accelerate.AccelerateManager.TimerCallback) this.a).outer.stop();
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public void onFragmentResult(String str, Bundle bundle) {
        BookmarkChooseActivity bookmarkChooseActivity = (BookmarkChooseActivity) this.a;
        // Other request keys are ignored; for "request_add" the folder is created inside the
        // activity's current folder and named by the bundle's "key_name" string, which is null if
        // that key is absent.
        if (str.equals("request_add")) {
            bookmarkChooseActivity.presenterDelegate.getPresenter().createFolder(bookmarkChooseActivity.currentFolderId, bundle.getString("key_name"));
        }
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public Object get() {
        return i_2.d_2.e((BMError) this.a);
    }

    @Override // io.bidmachine.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        SimpleBasePlayer.A((SimpleBasePlayer.State) this.a, (Player.Listener) obj);
    }
}
