/*
 * Declares two ways to schedule initialization: against a given schedule target after a delay, or
 * after a delay alone.
 */
package com.moloco.sdk.internal.services.init;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface for writing an initialization scheduler
 */
public interface InitScheduler {

    @Nullable
    Unit scheduleWith(@NotNull ScheduleTarget scheduleTarget, long delay);

    @Nullable
    Unit scheduleAfter(long delay);
}
