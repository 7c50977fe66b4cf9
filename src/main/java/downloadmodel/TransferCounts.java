/*
 * Three mutable long counters named first, second and third.
 */
package downloadmodel;

public final class TransferCounts {
    public long first;
    public long second;
    public long third;
}
