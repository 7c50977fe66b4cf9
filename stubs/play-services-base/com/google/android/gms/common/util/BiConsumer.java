/* Stand-in for Google Play services base (com.google.android.gms:play-services-base and -basement), which no reachable registry serves. */
package com.google.android.gms.common.util;

/** An action on two values. */
public interface BiConsumer<T, U> {
    void accept(T t, U u);
}
