/*
 * Three mutable int counters with no behavior of their own.
 */
package model;

public final class Counts {
    public int first;
    public int second;
    public int third;
}
