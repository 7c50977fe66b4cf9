/*
 * Keeps the suspended state of InitApiImpl.invoke between its suspension points. The receiver,
 * recorder, metrics, service and session info and two saved values live in the fields, while label
 * holds the step to resume at.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.acm.Metrics;
import com.moloco.sdk.acm.recorder.Recorder;
import com.moloco.sdk.internal.services.ServiceInfo;
import com.moloco.sdk.internal.services.SessionState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.moloco.sdk.internal.services.init.InitApiImpl", f = "InitApi.kt", l = {67, 150, 95}, m = "invoke")
public final class InitApiInvokeContinuation extends ContinuationImpl {
    public InitApiImpl receiver;
    public Recorder recorder;
    public Object savedState;
    public Metrics metrics;
    public ServiceInfo serviceInfo;
    public SessionState sessionState;
    public Object savedValue;
    // Holds the outcome the resumed step receives, set before invoke is re-entered.
    public Object result;
    public int label;
    public final InitApiImpl initApi;

    public InitApiInvokeContinuation(InitApiImpl initApiImpl, ContinuationImpl continuation) {
        super(continuation);
        this.initApi = initApiImpl;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit flags a resume, and the step number is kept in the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.initApi.invoke(null, null, null, this);
    }
}
