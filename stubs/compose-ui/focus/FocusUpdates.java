// Stand-in for Jetpack Compose UI's focus-state refresh under the name that perf.MediaUtils gives it.
// Compose is not on the build's class path; no Compose view is ever made, so there is nothing to
// refresh and it does nothing.
package focus;

public final class FocusUpdates {
    private FocusUpdates() {
    }

    public static void refresh(FocusElement node) {
    }
}
