/*
 * Vo.a_2 implementation with no fields or methods of its own.
 */
package app.model2;

public final class EmptyCredentials implements Vo.a_2 {
}
