/*
 * Logs a response error through the tab presenter's shared logger and then hands off to the main
 * thread by posting an ErrorHandlingTask built with this handler, whose public presenter field
 * links it back to the presenter.
 */
package com.sollevik.feature.browser.ui.presenter;

import androidx.annotation.NonNull;

import app.lifecycle2.MainThreadHandler;

import handlers.ErrorHandlingTask;

import weather.WeatherException;

public final class ResponseErrorHandler {
    /**
     * Set once in the constructor and never reassigned, so a task holding this handler can reach
     * the same presenter.
     */
    public final WebBrowserTabPresenter presenter;

    public final void onResponseError(@NonNull Exception weatherException) {
        WebBrowserTabPresenter.LOG.error("onResponseError:" + weatherException, null);
        // The handler posts the task to the main thread rather than running it inline, so
        // onResponseError can be called from any thread.
        MainThreadHandler.post(new ErrorHandlingTask(this, 6));
    }

    public ResponseErrorHandler(WebBrowserTabPresenter webBrowserTabPresenter) {
        this.presenter = webBrowserTabPresenter;
    }
}
