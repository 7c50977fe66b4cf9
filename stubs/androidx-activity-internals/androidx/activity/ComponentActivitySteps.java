// Stand-in for a step of AndroidX Activity's ComponentActivity (androidx.activity) that the
// program's holder app.dispatch.DispatchRunnable calls: addObserverForBackInvoker, private in the
// library and absent from activity 1.8.0. Nothing posts it here, so it does nothing.
package androidx.activity;

public final class ComponentActivitySteps {
    public static void addObserverForBackInvoker(ComponentActivity activity, OnBackPressedDispatcher dispatcher) {
    }
}
