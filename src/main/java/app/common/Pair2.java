package app.common;

/**
 * Two strings that go together, such as a formatted number and its unit.
 */
public final class Pair2 {
    public final String first;
    public final String second;

    public Pair2(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
