/*
 * Wraps one value and serves it through three unrelated interfaces: a string filter, a Firebase
 * component factory and a lazy value.
 */
package app.dialog2;

import android.content.Context;

import app.filters.StringFilter;
import app.useragent.UserAgentProvider2;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;

import io.bidmachine.BidToken;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.concurrent.Executor;
import java.util.regex.Pattern;

/**
 * The single held value is cast differently per method: a Pattern for matchesFilter, a Qualified
 * executor for create, a BidToken for get. Calling any other method throws ClassCastException.
 */
public final class LazyPatternHolder implements LazyValue, ComponentFactory, StringFilter {
    public final Object value;

    public LazyPatternHolder(Object value) {
        this.value = value;
    }

    @Override
    public boolean matchesFilter(String s) {
        // matches() requires the whole string to fit the pattern: the pattern a.c accepts "abc"
        // but not "xabc".
        return ((Pattern) value).matcher(s).matches();
    }

    @Override
    public Object create(ComponentContainer container) {
        // The held key picks which registered Executor the heartbeat controller runs on.
        Qualified executorKey = (Qualified) value;
        // Every other dependency comes from the container: the context, the app's persistence key,
        // the set of registered HeartBeatConsumer components and a provider for
        // UserAgentProvider2.
        return new DefaultHeartBeatController(
                container.get(Context.class),
                container.get(FirebaseApp.class).getPersistenceKey(),
                container.setOf(Qualified.unqualified(HeartBeatConsumer.class)),
                container.getProvider(UserAgentProvider2.class),
                (Executor) container.get(executorKey));
    }

    @Override
    public Object get() {
        return io.bidmachine.m1_2.b_2.a((BidToken) value);
    }
}
