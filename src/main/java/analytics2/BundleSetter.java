/*
 * Copies one map entry into a Bundle per call, usable as the BiConsumer for Map.forEach.
 */
package analytics2;

import android.os.Bundle;

import java.util.function.BiConsumer;

public final class BundleSetter implements BiConsumer {
    public final Bundle bundle;

    public BundleSetter(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object key, Object value) {
        // Keys must be Strings, or this cast throws ClassCastException.
        String name = (String) key;
        // Integers and Strings keep their types, Booleans become int 1 or 0, and Float, Double and
        // Long become their string form, e.g. 2.5 as "2.5"; null or any other type is skipped.
        if (value instanceof Integer) {
            this.bundle.putInt(name, (Integer) value);
        } else if (value instanceof String) {
            this.bundle.putString(name, (String) value);
        } else if (value instanceof Boolean) {
            this.bundle.putInt(name, ((Boolean) value).booleanValue() ? 1 : 0);
        } else if (value instanceof Float) {
            this.bundle.putString(name, String.valueOf(value));
        } else if (value instanceof Double) {
            this.bundle.putString(name, String.valueOf(value));
        } else if (value instanceof Long) {
            this.bundle.putString(name, String.valueOf(value));
        }
    }
}
