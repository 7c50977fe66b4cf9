// Stand-in for a Facebook SDK internal: the codeless view-indexing trigger's shake listener, which
// facebook-core 16.3.0 declares Kotlin-internal (ViewIndexingTrigger.OnShakeListener); under the
// name that the program's holder app.ads.DispatchListener gives it. Nothing here ever calls it.
package codeless;

public final class SettingsLoader {
    private SettingsLoader() {
    }

    public interface Callback {
        void onLoaded();
    }
}
