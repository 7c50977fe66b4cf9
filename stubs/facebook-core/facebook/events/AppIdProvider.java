// Stand-in for a Facebook SDK internal (facebook-core, an app-events manager's enabled flag, which
// facebook-core keeps private), under the name that the program's holder
// app.dispatch4.ValueDispatcher gives it: the flag that a feature check switches on. No feature
// check of the SDK runs here, so it stays off.
package facebook.events;

public final class AppIdProvider {
    public static boolean featureEnabled;
}
