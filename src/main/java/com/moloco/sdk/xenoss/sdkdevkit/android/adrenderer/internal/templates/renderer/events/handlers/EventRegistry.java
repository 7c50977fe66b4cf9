package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers;

import com.moloco.sdk.acm.recorder.MetricsRecorder;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.Event;

import kotlin.LazyKt;
import kotlin.Lazy;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * A container class for a list of [Event] instances.
 *
 * @property events A set of [Event] objects that belong to this registry.
 */
public final class EventRegistry {
    @NotNull
    public final Set<Event> events;
    @NotNull
    public final MetricsRecorder metricsRecorder;
    @NotNull
    public final Lazy eventsByName;

    public EventRegistry(@NotNull Set events, @NotNull MetricsRecorder metricsRecorder) {
        this.events = events;
        this.metricsRecorder = metricsRecorder;
        // events is assigned before the provider is built, so it is already set whenever the
        // provider reads it through this registry.
        this.eventsByName = LazyKt.lazy(new EventsByNameProvider(this));
    }
}
