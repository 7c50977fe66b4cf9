/*
 * Wraps one boolean, with DISABLED as a shared false instance; equality needs the exact class and
 * the same boolean, and hashCode maps false to 1 and true to 0, so equal flags hash alike.
 */
package app.callback2;

import androidx.annotation.Nullable;

/**
 * A boolean flag.
 */
public final class Flag {
    public static final Flag DISABLED = new Flag(false);

    public final boolean enabled;

    public Flag(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {return true;}
        if (obj == null || Flag.class != obj.getClass()) {return false;}
        if (this.enabled != ((Flag)obj).enabled) {return false;}
        return true;
    }

    @Override
    public int hashCode() {
        return !this.enabled ? 1 : 0;
    }
}
