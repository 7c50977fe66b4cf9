/*
 * Marker interface with no methods, implemented by VideoPlayerEventHandler.
 */
package app.video;

public interface PlayerEventListener {
}
