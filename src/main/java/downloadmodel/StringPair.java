/*
 * Two mutable strings, first and second, with no further rules.
 */
package downloadmodel;

public final class StringPair {
    public String first;
    public String second;
}
