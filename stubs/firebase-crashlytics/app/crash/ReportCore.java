// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's holders app.dispatch.BackForwardRestoreTask and CustomAttributeTask give it: the
// reporter's core; no session is ever open, so a non-fatal event is dropped, and a custom key is
// kept nowhere (a null key is refused, as the library does).
package app.crash;

public class ReportCore {
    public UncaughtHandler exceptionHandler;
    public EventPersister eventPersister;
    public android.content.Context context;
    public final Metadata metadata = new Metadata();

    public static final class Metadata {
        public final KeysMap customKeys = new KeysMap();
    }

    public static final class KeysMap {
        public boolean setKey(String key, String value) {
            if (key == null) {
                throw new IllegalArgumentException("Custom attribute key must not be null.");
            }
            return false;
        }
    }

    public String getCurrentSessionId() {
        return null;
    }
}
