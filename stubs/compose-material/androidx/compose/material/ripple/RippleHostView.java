// Stand-in for Jetpack Compose Material's ripple host view (androidx.compose.material.ripple
// .RippleHostView). Compose is not on the build's class path and the step is private in the
// library. Only the static step that the program's holder app.dispatch4.DispatchRunnable9 calls;
// no Compose view is ever made, so there is no ripple to reset and it does nothing.
package androidx.compose.material.ripple;

public class RippleHostView {
    public static void a(RippleHostView view) {
    }
}
