/*
 * Computes the map behind EventRegistry's lazy eventsByName. Each event's getNames() is passed
 * with one shared list to t_2.m. Every entry of that list is then treated as a name and matched
 * against all events' getNames(), building a LinkedHashMap from name to matching events.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.Event;

import fc0.g0_2;
import fc0.q_2;
import fc0.t_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Creates a map from each event name to the Event instances that declare it.
 */
// --- Event to Event Name Mapping ---
public final class EventsByNameProvider implements kotlin.jvm.functions.Function0 {
    public final EventRegistry registry;

    public EventsByNameProvider(EventRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final Object invoke() {
        Iterable<Event> events = registry.events;
        ArrayList allNamesDuplicates = new ArrayList<>();
        for (Event event : events) {
            t_2.m(event.getNames(), allNamesDuplicates);
        }

        int capacity = g0_2.b(q_2.l(allNamesDuplicates, 10));
        Map eventsByName = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        int size = allNamesDuplicates.size();
        int index = 0;
        while (index < size) {
            Object key = allNamesDuplicates.get(index);
            index++;
            String name = (String) key;

            // Example: if the list holds [click, tap, click], with A naming click and tap and B
            // naming click, click maps to [A, B] and tap to [A]. The repeated click overwrites an
            // equal list and keeps its first position.
            ArrayList matchingEvents = new ArrayList<>();
            for (Event event : events) {
                if (event.getNames().contains(name)) {
                    matchingEvents.add(event);
                }
            }

            eventsByName.put(key, matchingEvents);
        }

        return eventsByName;
    }
}
