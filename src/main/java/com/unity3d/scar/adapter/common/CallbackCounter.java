/*
 * Keeps a counter whose increment locks the instance, next to a listener.
 */
package com.unity3d.scar.adapter.common;

/** Thread-safe counter. */
public final class CallbackCounter {
    public int count = 0;
    public sdk.SdkManager.Listener callback;

    public final synchronized void increment() {
        this.count++;
    }
}
