package downloadmodel;

public final class DownloadSummary {
    public String name;
    public long totalBytes;
    public int count;
    public String label;

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder();
        // Only totalBytes is passed in, so name, count and label never appear in the text.
        return android.support.v4.media.session.f_2.a(this.totalBytes, ", null", sb2);
    }
}
