/*
 * Holds two public mutable boolean flags, debugLog and initialized, both false until set.
 */
package app.tasks5;

public final class DetectorState {
    public boolean debugLog;
    public boolean initialized;
}
