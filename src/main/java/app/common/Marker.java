package app.common;

/**
 * Tag interface without members; classes implement it only to be marked.
 */
public interface Marker {
}
