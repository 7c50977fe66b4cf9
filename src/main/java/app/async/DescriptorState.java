/*
 * Plain mutable holder with no behavior; label is the only nullable field.
 */
package app.async;

import androidx.annotation.Nullable;

public final class DescriptorState {
    public int index;
    public int level;
    @Nullable
    public String label;
    public int status;
    public int code;
}
