/*
 * A final class with no fields or methods; its instances hold no state.
 */
package app.media.events;

public final class EmptyHolder {
}
