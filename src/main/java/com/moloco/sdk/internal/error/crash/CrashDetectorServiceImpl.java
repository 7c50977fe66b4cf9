/*
 * Replaces the JVM-wide default uncaught-exception handler with a DelegatingCrashHandler built
 * around this service. register runs RegisterCrashHandler through g_2.f with q_2.a. That block
 * saves the current default handler into previousHandler before installing the new one.
 * previousHandler is the only installation state kept, so once it holds a non-null handler, later
 * register calls change nothing.
 */
package com.moloco.sdk.internal.error.crash;

import dd0.a1_2;
import dd0.g_2;
import dd0.k0_2;

import kotlin.Unit;
import kotlin.ResultKt;

import id0.q_2;



import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


public final class CrashDetectorServiceImpl implements CrashDetectorService {
    @NotNull
    public final CrashDetectorDependencies dependencies;
    @Nullable
    public Thread.UncaughtExceptionHandler previousHandler;

    public CrashDetectorServiceImpl(@NotNull CrashDetectorDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    @Nullable
    public final Object register(@NotNull kotlin.coroutines.Continuation<? super Unit> continuation) {
        kd0.c_2 dispatcher = a1_2.a;
        Object withContext = g_2.f(q_2.a, new RegisterCrashHandler(null), continuation);
        // A non-suspension result from g_2.f is dropped, and Unit is returned in its place.
        return withContext == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? withContext : Unit.INSTANCE;
    }

    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.moloco.sdk.internal.error.crash.CrashDetectorServiceImpl$register$2", f = "CrashDetectorService.kt", l = {}, m = "invokeSuspend")
    final class RegisterCrashHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
        RegisterCrashHandler(kotlin.coroutines.Continuation<? super RegisterCrashHandler> continuation) {
            super(2, (kotlin.coroutines.Continuation) continuation);
        }

        @Override
        public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
            return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new RegisterCrashHandler((kotlin.coroutines.Continuation) continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            // Creates a fresh block for each invocation and runs it at once with Unit as the
            // resume value.
            return ((RegisterCrashHandler) (Object) create((k0_2) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        // Installs the delegating handler only once, remembering the previous default handler.
        @Override
        public final Object invokeSuspend(Object obj) {
            kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failed resume value is rethrown here, before any handler is read or replaced.
            ResultKt.throwOnFailure(obj);
            CrashDetectorServiceImpl service = CrashDetectorServiceImpl.this;
            if (service.previousHandler == null) {
                // Saving must come before replacing, because once the new handler is set,
                // getDefaultUncaughtExceptionHandler returns it and the old one could no longer be
                // read.
                service.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                // The new handler receives this service, so it can reach previousHandler and
                // dependencies through their public fields.
                Thread.setDefaultUncaughtExceptionHandler(new DelegatingCrashHandler(service));
            }
            return Unit.INSTANCE;
        }
    }
}
