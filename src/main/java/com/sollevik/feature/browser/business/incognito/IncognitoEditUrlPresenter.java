/*
 * Turns a URL reported to this presenter into a UrlSaveTask, which is built from the presenter
 * itself, the view's context and the URL, and handed to the shared TaskExecutor executor.
 */
package com.sollevik.feature.browser.business.incognito;

import android.content.Context;

import app.lifecycle2.TaskExecutor;
import app.incognito.url.IncognitoEditView;
import app.incognito.url.IncognitoUrlView;
import app.incognito.url.UrlSaveTask;
import app.mvp2.BasePresenter;

public class IncognitoEditUrlPresenter extends BasePresenter<IncognitoEditView> implements IncognitoUrlView {

    @Override
    public final void showUrl(final String url) {
        // Copied to a local so the null check and the getContext call use the same reference; when
        // no view is attached, the URL is dropped.
        IncognitoEditView view = this.view;
        if (view == null) {
            return;
        }

        final Context context = view.getContext();
        UrlSaveTask task = new UrlSaveTask(this, context, url);
        TaskExecutor.executor.execute(task);
    }
}
