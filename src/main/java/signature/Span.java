/*
 * Holds a range whose start is fixed at construction and whose end can be changed afterwards.
 */
package signature;

public final class Span {
    public final long start;
    public long end;

    public Span(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
