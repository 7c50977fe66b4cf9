// Stand-in for an ML Kit common internal (com.google.android.gms.internal.mlkit_common), which no
// reachable registry serves: a value built by zzay, which keeps the number it was given.
package com.google.android.gms.internal.mlkit_common;

public class zzbc {
    public final int value;

    public zzbc(int value) {
        this.value = value;
    }

    public Class<?> annotationType() {
        return zzbc.class;
    }
}
