package com.moloco.sdk.internal.error.crash;

import dd0.a1_2;
import dd0.g_2;
import dd0.k0_2;

import kotlin.Unit;
import kotlin.ResultKt;

import id0.q_2;

import jc0.f_2;

import lc0.e_2;
import lc0.i_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import sc0.p_2;

public final class CrashDetectorServiceImpl implements CrashDetectorService {
    @NotNull
    public final CrashDetectorDependencies dependencies;
    /**
     * Stays null until register first installs the delegating handler.
     */
    @Nullable
    public Thread.UncaughtExceptionHandler previousHandler;

    public CrashDetectorServiceImpl(@NotNull CrashDetectorDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    @Nullable
    public final Object register(@NotNull f_2<? super Unit> continuation) {
        kd0.c_2 dispatcher = a1_2.a;
        // The installation runs inside this block on q_2.a rather than directly on the caller's
        // thread.
        Object withContext = g_2.f(q_2.a, new RegisterCrashHandler(null), continuation);
        // Any finished result collapses to Unit, and only a suspension marker is passed through.
        return withContext == kc0.a_2.COROUTINE_SUSPENDED ? withContext : Unit.INSTANCE;
    }

    @e_2(c = "com.moloco.sdk.internal.error.crash.CrashDetectorServiceImpl$register$2", f = "CrashDetectorService.kt", l = {}, m = "invokeSuspend")
    final class RegisterCrashHandler extends i_2 implements p_2 {
        RegisterCrashHandler(f_2<? super RegisterCrashHandler> continuation) {
            // Arity 2: the scope and the continuation.
            super(2, (f_2) continuation);
        }

        @Override
        public final f_2<Unit> create(Object obj, f_2<?> continuation) {
            return (f_2<Unit>) (f_2) new RegisterCrashHandler((f_2) continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            // Each invocation runs a fresh instance.
            return ((RegisterCrashHandler) (Object) create((k0_2) obj, (f_2) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        // Installs the delegating handler only once, remembering the previous default handler.
        @Override
        public final Object invokeSuspend(Object obj) {
            kc0.a_2 suspended = kc0.a_2.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            CrashDetectorServiceImpl service = CrashDetectorServiceImpl.this;
            if (service.previousHandler == null) {
                // The current default must be captured before it is replaced, or the prior handler
                // would be unreachable.
                service.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(new DelegatingCrashHandler(service));
            }
            return Unit.INSTANCE;
        }
    }
}
