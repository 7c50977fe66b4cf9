/*
 * Captures two objects for two callbacks. A fragment result renames a bookmark: the first object
 * is used as a BookmarkActivity and the second as the BookmarkInfo to rename. The lazy value
 * passes both objects to a static helper as different types.
 */
package io.bidmachine;

import android.os.Bundle;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.ui.activity.BookmarkActivity;
import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;

import io.bidmachine.utils.lazy.LazyValue;

// Shared callback holder: each interface method casts the captured objects to the types it needs.
public final class p_2 implements LazyValue, androidx.fragment.app.FragmentResultListener {
    public final Object a;
    public final Object b;

    public p_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        PresentableBaseActivity bookmarkActivity = (BookmarkActivity) this.a;
        BookmarkInfo bookmarkInfo = (BookmarkInfo) this.b;
        // Results under any other request key are ignored; if "key_name" is absent,
        // Bundle.getString yields null and that null is passed to renameBookmark.
        if (requestKey.equals("request_rename")) {
            String string = bundle.getString("key_name");
            ((bookmarkcontract.BookmarkMvpPresenter) bookmarkActivity.presenterDelegate.getPresenter()).renameBookmark(string, bookmarkInfo);
        }
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public final Object get() {
        return i_2.d_2.g((i_2.d_2) this.a, (i_2) this.b);
    }
}
