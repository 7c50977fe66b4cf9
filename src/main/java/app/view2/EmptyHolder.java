/*
 * Declares no members, so its instances carry no state.
 */
package app.view2;

public final class EmptyHolder {
}
