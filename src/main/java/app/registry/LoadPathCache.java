/*
 * Holds one static EMPTY_PATH value, built only from Object.class arguments and shared by every
 * instance, an R.a_2 container keyed by k_2, and an AtomicReference to one current k_2 key, which
 * starts as null.
 */
package app.registry;

import Z3.j_2;
import Z3.t_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import l4.g_2;

import s4.k_2;

public final class LoadPathCache {
    public static final t_2<?, ?, ?> EMPTY_PATH = new t_2(Object.class, Object.class, Object.class, Collections.singletonList(new j_2(Object.class, Object.class, Object.class, Collections.emptyList(), new g_2(), null)), null);
    public final R.a_2<k_2, t_2<?, ?, ?>> cache = new R.a_2();
    public final AtomicReference<k_2> currentKey = new AtomicReference();
}
