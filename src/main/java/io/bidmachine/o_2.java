package io.bidmachine;

import android.os.Bundle;

import com.sollevik.feature.bookmark.ui.activity.BookmarkActivity;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.utils.BMError;

// Shared callback holder: each interface method casts the captured object to the type it needs.
public final class o_2 implements Executable, ListenerSet.Event, androidx.fragment.app.FragmentResultListener {
    /**
     * Holds the captured object; its cast depends on the invoked method, and a mismatched target
     * throws ClassCastException.
     */
    public final Object a;

    public o_2(Object target) {
        this.a = target;
    }

    @Override // io.bidmachine.Executable
    public final void execute(Object callback) {
        i_2.d_2.l((BMError) this.a, (AdProcessCallback) callback);
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        BookmarkActivity bookmarkActivity = (BookmarkActivity) this.a;
        // Only "request_add" results add a folder; other request keys are ignored.
        if (requestKey.equals("request_add")) {
            // Bundle.getString returns null if "key_name" is absent, and that null reaches
            // createBookmark, which adds the folder.
            String string = bundle.getString("key_name");
            // The folder goes under the activity's folderId as read when the result arrives.
            bookmarkActivity.presenterDelegate.getPresenter().createBookmark(bookmarkActivity.folderId, string);
        }
    }

    @Override // io.bidmachine.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        SimpleBasePlayer.p((SimpleBasePlayer.State) this.a, (Player.Listener) listener);
    }
}
