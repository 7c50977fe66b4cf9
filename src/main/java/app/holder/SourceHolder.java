/*
 * Adapts one untyped source object to three callback interfaces. Each method casts source to the
 * type it needs, so the selection callbacks require a CallbackHolder and get() requires a
 * ServiceBundle; any other source throws ClassCastException.
 */
package app.holder;

import app.dispatch4.BackgroundTask;

import app.service.bundle.ServiceBundle;

import app.ui.callback2.SelectionListener;

import api.ApiSpec;

import callbacks.CallbackHolder;

import task.VideoTaskItem;

import settings.SettingsConfig;

import tasks.TaskRunner;

public final class SourceHolder implements ResponseListener, SelectionListener, javax.inject.Provider {

    public final Object source;

    public SourceHolder(Object obj) {
        this.source = obj;
    }

    @Override
    public void onSelected(VideoTaskItem response) {
        // The delegate handles the item first, and only then is the background task queued with
        // the same holder and item.
        CallbackHolder holder = (CallbackHolder) this.source;
        holder.delegate.handle(response);
        TaskRunner.run(new BackgroundTask(10, holder, response));
    }

    @Override
    public void onSelectedAt(VideoTaskItem response, int index) {
        ((CallbackHolder) this.source).delegate.handleAt(response, index);
    }

    @Override
    public Object get() {
        ApiSpec<SettingsConfig> cache = ((ServiceBundle) this.source).primaryCache;
        A9.b_2.i(cache);
        return cache;
    }
}
