/*
 * A singleton marker whose instances are all equal to one another, hash to 1 and print as a dash.
 */
package app.placeholder;

public final class EmptyValue {
    public static final EmptyValue INSTANCE = new EmptyValue();

    public final boolean equals(Object other) {
        return other instanceof EmptyValue;
    }

    public final int hashCode() {
        return 1;
    }

    public final String toString() {
        return "-";
    }
}
