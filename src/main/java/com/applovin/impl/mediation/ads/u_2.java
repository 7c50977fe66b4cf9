/*
 * Runs one of three actions on a single target, chosen by kind. Any kind other than 0 or 1 joins
 * the items of a PersistedStrings into a single string and writes it to its preferences under its
 * key.
 */
package com.applovin.impl.mediation.ads;

import android.content.SharedPreferences;

import com.ironsource.y2_2;

import prefs.PersistedStrings;

public final class u_2 implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final Object target;

    public u_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> MaxFullscreenAdImpl.b_2.c((MaxFullscreenAdImpl.b_2) target);
            case 1 -> y2_2.J((y2_2) target);
            default -> {
                PersistedStrings persist = (PersistedStrings) target;
                // Holds the lock on items while iterating, so any writer that locks the same list
                // cannot change it mid-loop.
                synchronized (persist.items) {
                    SharedPreferences.Editor editor = persist.preferences.edit();
                    String key = persist.key;
                    // Each item is followed by the separator, including the last one.
                    StringBuilder builder = new StringBuilder();
                    // For example, items "a" and "b" with separator "," give "a,b,"; an empty list
                    // gives "".
                    for (String item : persist.items) {
                        builder.append(item);
                        builder.append(persist.separator);
                    }
                    // commit() writes synchronously on the running thread; its boolean result is
                    // ignored.
                    editor.putString(key, builder.toString()).commit();
                }
            }
        }
    }
}
