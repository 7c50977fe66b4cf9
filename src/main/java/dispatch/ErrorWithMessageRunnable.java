package dispatch;

import error.NewsResponseError;
import news.callback.TopNewsCallback;
import news2.ArticleListResponse;

/**
 * Holder of the program's own code, built as {@code new ErrorWithMessageRunnable(listener, response, message, n)} and posted to the main thread by the
 * news client.
 * Case 1: the server answered the top news request with an error code; the callback gets its message.
 */
public final class ErrorWithMessageRunnable implements Runnable {
    public final TopNewsCallback listener;
    public final ArticleListResponse response;
    public final String message;
    public final int kind;

    public ErrorWithMessageRunnable(TopNewsCallback listener, ArticleListResponse response, String message, int kind) {
        this.listener = listener;
        this.response = response;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                listener.onTopNewsError(new NewsResponseError(message), false);
                return;
        }
    }
}
