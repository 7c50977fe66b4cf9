package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.acm.recorder.Recorder;
import com.moloco.sdk.publisher.MediationInfo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * SDK Init API Service
 */
public interface InitApi {

    /**
     * Calls Init API.
     */
    @Nullable
    Object invoke(@NotNull String appKey, @Nullable MediationInfo mediationInfo, @NotNull Recorder recorder, @NotNull ContinuationImpl continuation);
}
