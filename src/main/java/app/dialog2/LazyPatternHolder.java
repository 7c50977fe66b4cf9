package app.dialog2;

import android.content.Context;

import filter.StringFilter;

import io.bidmachine.BidToken;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.concurrent.Executor;
import java.util.regex.Pattern;

/**
 * The single held value is cast differently per method: a Pattern for matches2, an nr.w_2 for f, a
 * BidToken for get. Calling any other method throws ClassCastException.
 */
public final class LazyPatternHolder implements LazyValue, nr.e_2, StringFilter.Condition {
    public final Object value;

    public LazyPatternHolder(Object value) {
        this.value = value;
    }

    @Override
    public boolean matches2(String s) {
        // matches() needs the whole string to fit the pattern, not just a part of it.
        return ((Pattern) value).matcher(s).matches();
    }

    @Override
    public Object f(nr.x_2 container) {
        nr.w_2 executorKey = (nr.w_2) value;
        return new ms.e_2(
                container.a(Context.class),
                container.a(gr.e_2.class).d(),
                container.c(nr.w_2.a(ms.f_2.class)),
                container.b(lt.f_2.class),
                (Executor) container.f(executorKey));
    }

    @Override
    public Object get() {
        return io.bidmachine.m1_2.b_2.a((BidToken) value);
    }
}
