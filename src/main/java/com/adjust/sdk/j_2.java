/*
 * Runs one of two deferred jobs: 0 hands a listener to a static ActivityHandler method, and any
 * other value marks a camera use case inactive in a ControlsHandler's registry and then refreshes
 * the session configuration.
 */
package com.adjust.sdk;

import camera.ControlsHandler;

import camerastate.UseCaseRegistry;

import java.util.LinkedHashMap;

/**
 * Runs one of several posted tasks, chosen by {@link #a}.
 */
public final class j_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public j_2(int type, Object target, Object argument) {
        a = type;
        b = target;
        c = argument;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                ActivityHandler.J((ActivityHandler) this.b, (OnIsEnabledListener) this.c);
                return;
            default:
                {
                    ControlsHandler handler = (ControlsHandler) this.b;
                    String useCaseId = (String) this.c;
                    handler.debugLog("Use case " + useCaseId + " INACTIVE", null);
                    LinkedHashMap entries = handler.useCaseRegistry.entries;
                    // An unknown ID is not an error: the registry is left alone, but the session
                    // configuration is still updated.
                    if (entries.containsKey(useCaseId)) {
                        UseCaseRegistry.Entry entry = (UseCaseRegistry.Entry) entries.get(useCaseId);
                        // Only the active flag changes here; whether the entry survives depends on
                        // its attached flag.
                        entry.active = false;
                        // Drop the entry once it is neither active nor attached
                        if (!entry.attached) {
                            entries.remove(useCaseId);
                        }
                    }
                    // This runs in every case, after the registry change, so the rebuilt
                    // configuration reflects the inactive use case.
                    handler.updateSessionConfig();
                    return;
                }
        }
    }
}
