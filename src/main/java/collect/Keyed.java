/*
 * Exposes a character key, which the comparator in this package uses for ordering.
 */
package collect;

public interface Keyed {
    Character getKey();
}
