/*
 * Keeps no state: the static block reads Logger2.TAG into a local, and the constructor builds two
 * lists without storing them.
 */
package app.accelerate;

import java.util.ArrayList;

import app.lifecycle2.Logger2;

public final class AccelerateStartup {
    static {
        String tag = Logger2.TAG;
    }

    public AccelerateStartup() {
        new ArrayList<>();
        new ArrayList<>();
    }
}
