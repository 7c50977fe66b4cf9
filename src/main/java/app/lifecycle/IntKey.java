/*
 * Value key wrapping one int: two keys are equal exactly when their values match, and hashCode
 * combines the value with constant extras, so equal keys hash alike.
 */
package app.lifecycle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;

public final class IntKey {
    public final int value;

    /**
     * @param value 需要类型的目标值
     */
    public IntKey(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (o != this) {
            if (o instanceof IntKey) {
                IntKey other = (IntKey) o;
                if (value == other.value) {
                    // Both Objects.equal(null, null) checks are true, so equality depends only on
                    // value.
                    if (Objects.equal(null, null)) {
                        if (Objects.equal(null, null)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Only the first argument differs between instances; for example, two IntKey(5) objects
        // give the same hash.
        return Objects.hashCode(Integer.valueOf(value), Boolean.TRUE, null, null);
    }
}
