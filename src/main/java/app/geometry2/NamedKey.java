/*
 * Holds one string key, fixed once in the constructor.
 */
package app.geometry2;

public final class NamedKey {
    public final String key;
    public NamedKey(String key) {
        this.key = key;
    }
}
