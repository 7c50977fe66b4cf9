/*
 * Carries the locals of userAdInteractionExt across its one suspension point: the owning service,
 * a long value, the user interaction and three event messages. this$0 is fixed at construction, so
 * invokeSuspend re-enters the method on the same service instance that started it.
 */
package com.moloco.sdk.internal.services.events;

import com.moloco.sdk.EventProtos;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Suspension state of CustomUserEventBuilderServiceImpl.userAdInteractionExt.
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.moloco.sdk.internal.services.events.CustomUserEventBuilderServiceImpl", f = "CustomUserEventBuilderServiceImpl.kt", l = 67, m = "userAdInteractionExt")
public final class UserAdInteractionExtContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long J$0;
    public CustomUserEventBuilderServiceImpl L$0;
    public CustomUserEventBuilderService.UserInteraction L$1;
    public EventProtos.EventMessage L$2;
    public EventProtos.EventMessage L$3;
    public EventProtos.EventMessage L$4;
    public Object result;
    public int label;
    /**
     * The service whose method this state belongs to; resumption calls back into this instance.
     */
    public final CustomUserEventBuilderServiceImpl this$0;

    public UserAdInteractionExtContinuation(CustomUserEventBuilderServiceImpl customUserEventBuilderServiceImpl, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = customUserEventBuilderServiceImpl;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit signals a resumption, so userAdInteractionExt reuses this object and reads
        // its saved fields instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.userAdInteractionExt(0L, null, this);
    }
}
