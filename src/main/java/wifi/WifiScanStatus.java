/*
 * Immutable scan progress: the no-argument constructor means scanning with an empty label, and the
 * String constructor means finished with the given label.
 */
package wifi;

public final class WifiScanStatus {

    public static final int STATE_SCANNING = 0;
    public static final int STATE_FINISHED = 1;

    public final int state;
    public final String label;

    public WifiScanStatus() {
        state = STATE_SCANNING;
        label = "";
    }

    public WifiScanStatus(String label) {
        state = STATE_FINISHED;
        this.label = label;
    }

}
