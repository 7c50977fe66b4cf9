package forward;

import com.welvelix.thcommon_newsui.domain.presenter.FragmentResponseCallback;
import error.NewsResponseError;

/**
 * Holder of the program's own code, built as {@code new NormalNullBodyRunnable(listener, n)} and posted to the main thread by the
 * news loaders: it switches on n.
 * Case 3: the news response had no body; the callback gets an error.
 */
public final class NormalNullBodyRunnable implements Runnable {
    public final FragmentResponseCallback listener;
    public final int kind;

    public NormalNullBodyRunnable(FragmentResponseCallback listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                listener.onResponseError(new NewsResponseError("normal news response body is null"), false);
                return;
        }
    }
}
