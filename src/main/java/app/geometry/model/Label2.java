/*
 * Holds one string, set once by the constructor and never reassigned.
 */
package app.geometry.model;

public final class Label2 {

    public final String value;

    public Label2(String str) {
        this.value = str;
    }
}
