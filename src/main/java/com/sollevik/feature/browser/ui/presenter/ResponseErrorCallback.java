/*
 * Logs response validation errors for a browser tab presenter, then hands further handling to the
 * main thread.
 */
package com.sollevik.feature.browser.ui.presenter;

import app.dispatch4.TaskRunnable7;

import app.log2.MainThreadRunner;

import lock.exception.ValidationException;

import androidx.annotation.NonNull;

import api.ResponseErrorListener;

public final class ResponseErrorCallback implements ResponseErrorListener {
    public final WebBrowserTabPresenter presenter;

    public ResponseErrorCallback(WebBrowserTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponseError(@NonNull ValidationException e) {
        // Only the exception's string form is logged; the throwable argument is null, so no stack
        // trace is recorded.
        WebBrowserTabPresenter.LOG.error("onResponseError:" + e, (Throwable) null);
        // The rest of the handling runs later on the main thread, not on the thread that reported
        // the error.
        MainThreadRunner.post(new TaskRunnable7(this, 21));
    }
}
