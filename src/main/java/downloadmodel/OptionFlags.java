/*
 * Holds an enabled flag and an optional tag; the no-argument constructor leaves enabled false and
 * tag null.
 */
package downloadmodel;

public final class OptionFlags {
    public boolean enabled;
    public String tag;

    public OptionFlags(boolean enabled) {
        this.enabled = enabled;
    }

    public OptionFlags() {
    }
}
