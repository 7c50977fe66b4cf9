package clicks;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.browser.callback.BrowserCallback;
import app.download.ui.BookmarkHolder;

import com.sollevik.common.ui.view.AddBookmarkBottomMessageBar;

/**
 * Holder of the program's own click code, switching on the index it was built with.
 * 1: a click on the "bookmark added" bar: the pending fade-out is cancelled, the bookmark is
 * handed to the browser host activity when it is a BrowserCallback, and the bar fades out now.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final int index;

    public IndexedClickListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            default: {
                AddBookmarkBottomMessageBar bar = (AddBookmarkBottomMessageBar) target;
                Runnable fadeOutTask = bar.fadeOutTask;
                bar.removeCallbacks(fadeOutTask);
                BookmarkHolder callback = bar.callback;
                if (callback != null) {
                    FragmentActivity activity = callback.holder.getActivity();
                    if (activity instanceof BrowserCallback) {
                        ((BrowserCallback) activity).onBookmarkSelected(callback.bookmark);
                    }
                }
                fadeOutTask.run();
                break;
            }
        }
    }
}
