/*
 * Provides a static run method whose body does nothing when called.
 */
package app.adservices;

public final class NoOpHelperOne {
    public static void run() {
        //nothing
    }
}
