package results;

/**
 * The outcome of one Wi-Fi security check: code 0 when nothing was found, else 1 with the title of
 * the risk that was found.
 */
public final class SecurityCheckResult {
    public final int code;
    public final String title;

    /** No risk found. */
    public SecurityCheckResult() {
        this.code = 0;
        this.title = null;
    }

    /** A risk found, shown under title. */
    public SecurityCheckResult(String title) {
        this.code = 1;
        this.title = title;
    }
}
