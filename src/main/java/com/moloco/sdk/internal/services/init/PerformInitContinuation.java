/*
 * Carries InitServiceImpl.performInit across its suspension point. The recorder and metrics are
 * kept in fields and the resumed outcome goes to result. invokeSuspend then calls performInit
 * again with this frame so it continues from label.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.acm.Metrics;
import com.moloco.sdk.acm.recorder.SessionRecorder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.moloco.sdk.internal.services.init.InitServiceImpl", f = "InitService.kt", l = 68, m = "performInit")
public final class PerformInitContinuation extends ContinuationImpl {
    public SessionRecorder recorder;
    public Metrics metrics;
    public Object result;
    public int label;
    public final InitServiceImpl initService;

    public PerformInitContinuation(InitServiceImpl initServiceImpl, ContinuationImpl continuation) {
        super(continuation);
        this.initService = initServiceImpl;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resume, leaving the step number in the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.initService.performInit(null, null, this);
    }
}
