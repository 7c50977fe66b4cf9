/*
 * Declares an empty final class with no members and no behaviour.
 */
package app.dispatch4;

public final class EmptyPlaceholder {
}
