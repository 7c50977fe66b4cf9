package news.core;

import okhttp3.Call;

/**
 * A news request in flight; a presenter keeps it to cancel the request when it loads again or
 * goes away.
 */
public final class NewsRequestHandle {
    public final Call call;

    public NewsRequestHandle(Call call) {
        this.call = call;
    }

    public final void cancel() {
        call.cancel();
    }
}
