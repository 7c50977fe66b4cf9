/*
 * Keeps UserTrackerServiceImpl.getIdentifier's progress while it is suspended. Two saved objects
 * hold its locals and label holds the step to resume. invokeSuspend stores the outcome in result
 * before re-entering getIdentifier with this frame.
 */
package com.moloco.sdk.internal.services.usertracker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.moloco.sdk.internal.services.usertracker.UserTrackerServiceImpl", f = "UserTrackerService.kt", l = {48, 33, 36}, m = "getIdentifier")
public final class GetIdentifierContinuation extends ContinuationImpl {
    public Object savedState;
    public Object savedValue;
    public Object result;
    public int label;
    public final UserTrackerServiceImpl userTrackerService;

    public GetIdentifierContinuation(UserTrackerServiceImpl userTrackerServiceImpl, ContinuationImpl continuation) {
        super(continuation);
        this.userTrackerService = userTrackerServiceImpl;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Sets the sign bit to flag a resume without losing the step number in the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.userTrackerService.getIdentifier(this);
    }
}
