package app.player.model;

/**
 * Where the search for cast devices stands: still detecting, or done (the device list is final).
 */
public enum DetectState {
    Detecting,
    DetectDone
}
