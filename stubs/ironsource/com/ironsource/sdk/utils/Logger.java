// Stand-in for the ironSource SDK's logger (com.ironsource.sdk.utils.Logger), which no reachable
// registry serves; only the step that the holders call. Nothing is logged.
package com.ironsource.sdk.utils;

public class Logger {
    public static void i(String tag, String message) {
    }
}
