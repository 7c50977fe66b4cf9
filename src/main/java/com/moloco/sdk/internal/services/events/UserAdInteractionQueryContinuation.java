/*
 * Holds the state of userAdInteractionExtAsQueryParameter across its one suspension point: a saved
 * string, the resumed result and the step label. this$0 ties the state to the service instance
 * that began the call.
 */
package com.moloco.sdk.internal.services.events;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Suspension state of CustomUserEventBuilderServiceImpl.userAdInteractionExtAsQueryParameter.
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.moloco.sdk.internal.services.events.CustomUserEventBuilderServiceImpl", f = "CustomUserEventBuilderServiceImpl.kt", l = 52, m = "userAdInteractionExtAsQueryParameter")
public final class UserAdInteractionQueryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * String kept across the suspension so it is still available once the method resumes.
     */
    public String L$0;
    public Object result;
    public int label;
    public final CustomUserEventBuilderServiceImpl this$0;

    public UserAdInteractionQueryContinuation(CustomUserEventBuilderServiceImpl customUserEventBuilderServiceImpl, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = customUserEventBuilderServiceImpl;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Marking the label's sign bit makes the method treat this object as its existing state on
        // re-entry.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.userAdInteractionExtAsQueryParameter(0L, null, null, this);
    }
}
