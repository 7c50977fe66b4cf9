/*
 * One holder implements four callback interfaces over a single untyped target, casting it per
 * callback: a search-engine string consumer, a boolean forwarder, an executable and a
 * task-completion listener. Each instance works only through the interface that matches what
 * target really is.
 */
package io.bidmachine;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.sollevik.feature.browser.business.incognito.IncognitoEditUrlActivity;

import consumer.BooleanConsumer;

import com.google.firebase.messaging.WakeLockHolder;

import io.bidmachine.protobuf.sdk.Placement;

import app.dragselect.StringConsumer;

import app.prefs.BrowserPrefs;

public final class CallbackHolder implements Executable, BooleanConsumer, OnCompleteListener, StringConsumer {
    public final Object target;

    public CallbackHolder(Object target) {
        this.target = target;
    }

    @Override
    public void accept(String searchEngine) {
        IncognitoEditUrlActivity activity = (IncognitoEditUrlActivity) this.target;
        // The choice is stored before the icon is refreshed, so the saved preference and the shown
        // icon agree.
        BrowserPrefs.store.putString(activity, "search_engine", searchEngine);
        activity.updateSearchEngineIcon(searchEngine);
    }

    @Override
    public void accept(Object value) {
        BooleanConsumer consumer = (BooleanConsumer) this.target;
        Boolean result = (Boolean) value;
        // A null target makes this a no-op; otherwise the Boolean is passed on as given, null
        // included.
        if (consumer != null) {
            consumer.accept(result);
        }
    }

    @Override
    public void execute(Object value) {
        m1_2.b((Placement.Builder) this.target, (String) value);
    }

    @Override
    public void onComplete(Task task) {
        // The wakeful intent is completed (its wake lock released) whether the task succeeded or
        // failed.
        WakeLockHolder.completeWakefulIntent((Intent) this.target);
    }
}
