package publish;

import com.welvelix.thcommon_newsui.domain.presenter.FragmentResponseCallback;
import news2.NewsListData;

/**
 * Holder of the program's own code, built as {@code new NormalSuccessRunnable(n, listener, value)} and posted to the main thread by the
 * news loaders: it switches on n.
 * Case 6: a page of a category's news came from the network; the callback gets it.
 */
public final class NormalSuccessRunnable implements Runnable {
    public final int kind;
    public final FragmentResponseCallback listener;
    public final Object value;

    public NormalSuccessRunnable(int kind, FragmentResponseCallback listener, Object value) {
        this.kind = kind;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                listener.onResponseSuccess((NewsListData) value, false);
                return;
        }
    }
}
