/*
 * Final CombinatoricsUtil subclass with no members, usable as a Countable.
 */
package app.combinatorics;

public final class EmptyResult extends CombinatoricsUtil {
}
