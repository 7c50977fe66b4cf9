package handoff;

import com.welvelix.thcommon_newsui.domain.presenter.FragmentResponseCallback;
import error.NewsResponseError;

/**
 * Holder of the program's own code, built as {@code new NormalNullResponseRunnable(listener, n)} and posted to the main thread by the
 * news loaders: it switches on n.
 * Case 2: the news response could not be read (null); the callback gets an error.
 */
public final class NormalNullResponseRunnable implements Runnable {
    public final FragmentResponseCallback listener;
    public final int kind;

    public NormalNullResponseRunnable(FragmentResponseCallback listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                listener.onResponseError(new NewsResponseError("normal news response is null"), false);
                return;
        }
    }
}
