/*
 * Groups a name, a byte total, a count and a label for a set of downloads.
 */
package downloadmodel;

public final class DownloadSummary {
    public String name;
    public long totalBytes;
    public int count;
    public String label;

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder();
        // Prints the byte total then the literal text, so 2048 gives "2048, null".
        return sb2.append(this.totalBytes).append(", null").toString();
    }
}
