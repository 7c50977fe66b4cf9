/*
 * Declares an empty final class with no members or behaviour.
 */
package app.callback2;

public final class Placeholder {
}
