package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.publisher.MediationInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * SDK Init Cache Store
 */
public interface InitCache {

    /**
     * Saves the init inputs for appKey; mediationInfo must be non-null here, while InitApi.invoke
     * accepts null.
     */
    @Nullable
    Object store(@NotNull String appKey, @NotNull MediationInfo mediationInfo, @NotNull ContinuationImpl continuation);

    /**
     * Clears all data stored in the cache.
     *
     * @param continuation the continuation
     */
    @Nullable
    Object clearAll(@NotNull Continuation<? super Unit> continuation);
}
