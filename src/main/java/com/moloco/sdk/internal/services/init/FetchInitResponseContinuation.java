/*
 * Holds the suspended state of InitServiceImpl.fetchInitResponse. The fields keep its receiver,
 * arguments and recorder across suspension, and label records where to resume. invokeSuspend
 * re-enters fetchInitResponse with this frame.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.acm.recorder.SessionRecorder;
import com.moloco.sdk.publisher.MediationInfo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.moloco.sdk.internal.services.init.InitServiceImpl", f = "InitService.kt", l = {94, 107}, m = "fetchInitResponse")
public final class FetchInitResponseContinuation extends ContinuationImpl {
    public InitServiceImpl receiver;
    public String appKey;
    public MediationInfo mediationInfo;
    public SessionRecorder recorder;
    public Object result;
    public int label;
    public final InitServiceImpl initService;

    public FetchInitResponseContinuation(InitServiceImpl initServiceImpl, ContinuationImpl continuation) {
        super(continuation);
        this.initService = initServiceImpl;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resume of this frame, while the step number
        // stays in the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.initService.fetchInitResponse(null, null, null, this);
    }
}
