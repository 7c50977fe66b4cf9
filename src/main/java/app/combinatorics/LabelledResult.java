/*
 * CombinatoricsUtil subclass that only adds a public label, empty by default.
 */
package app.combinatorics;

public final class LabelledResult extends CombinatoricsUtil {
    public String label = "";
}
