/*
 * Empty final class with no members, state or behaviour.
 */
package app.media.events;

public final class PlaceholderHolder {
}
