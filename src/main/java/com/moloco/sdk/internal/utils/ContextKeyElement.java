/*
 * Lets a ContextKey sit in a coroutine context as a single element with no data of its own, so
 * code can test whether that key is present. fold, get, minusKey and plus follow the standard
 * single-element behaviour, all keyed on key.
 */
package com.moloco.sdk.internal.utils;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContextKeyElement implements CoroutineContext.Element {

    @NotNull
    public final ContextKey key;

    public ContextKeyElement(@NotNull ContextKey contextKey) {
        this.key = contextKey;
    }

    @Override
    public final <R> R fold(R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return operation.invoke(initial, this);
    }

    @Override
    @Nullable
    public final <E extends CoroutineContext.Element> E get(@NotNull CoroutineContext.Key<E> requestedKey) {
        // Returns this element when requestedKey equals key, and null otherwise.
        return CoroutineContext.Element.DefaultImpls.get(this, requestedKey);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return this.key;
    }

    @Override
    @NotNull
    public final CoroutineContext minusKey(@NotNull CoroutineContext.Key<?> requestedKey) {
        // Yields an empty context when requestedKey equals key, and otherwise this element
        // unchanged.
        return CoroutineContext.Element.DefaultImpls.minusKey(this, requestedKey);
    }

    @Override
    @NotNull
    public final CoroutineContext plus(@NotNull CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }
}
