package app.detect;

/**
 * The detector's live switches: debug turns on the detector's debug log, developerEnabled is set
 * once the developer door opens, useStagingServer follows the developer screen's staging switch.
 * All start false.
 */
public final class DetectSettings {
    public boolean debug;
    public boolean developerEnabled;
    public boolean useStagingServer;
}
