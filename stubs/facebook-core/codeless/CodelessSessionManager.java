// Stand-in for a Facebook SDK internal: the codeless manager's session-check flag, which
// facebook-core 16.3.0 keeps private in com.facebook.appevents.codeless.CodelessManager; under the
// name that the program's holder app.ads.DispatchListener gives it, with only the flag it uses.
// Nothing here starts a session check.
package codeless;

public final class CodelessSessionManager {
    public static volatile boolean isCheckingSession;

    private CodelessSessionManager() {
    }
}
