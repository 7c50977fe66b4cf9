// Stand-in for an outside media library's logger (under the lost name that the program's helper
// app.callback2.ActionRouter.logWithIndex gives it; the names do not tell its product): a tag and a
// message. Nothing calls the helper; it writes nothing.
package mediautil;

public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String message) {
    }
}
