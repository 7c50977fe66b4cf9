package scan;

/**
 * One scanned code as the result screens keep it: its decoded text and the ordinal of its
 * BarcodeFormat.
 */
public final class ScanContent {
    public Object text;
    public int format;

    public ScanContent(int format) {
        this.format = format;
    }
}
