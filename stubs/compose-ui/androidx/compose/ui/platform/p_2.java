// Stand-in for Jetpack Compose UI's accessibility delegate (androidx.compose.ui.platform
// .AndroidComposeViewAccessibilityDelegateCompat) under the shortened name that the program's
// holder gives it. Compose is not on the build's class path and the check it runs is private in the
// library. Only the step that the holder calls; no Compose view is ever made, so there are no
// semantics changes to send and it does nothing.
package androidx.compose.ui.platform;

public class p_2 {
    public static void checkForSemanticsChanges(p_2 delegate) {
    }
}
