package com.moloco.sdk.internal.services.usertracker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Returns Object because a suspending call may return the suspended marker instead of the
 * identifier.
 */
public interface UserTrackerService {

    /**
     * Get the identifier.
     *
     * @param continuation the continuation
     * @return the identifier
     */
    @Nullable
    Object getIdentifier(@NotNull ContinuationImpl continuation);
}
