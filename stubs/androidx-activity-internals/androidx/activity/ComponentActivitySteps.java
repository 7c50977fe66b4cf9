// Stand-in for a step of AndroidX Activity's ComponentActivity (androidx.activity) that the
// program's holder app.dispatch.DispatchRunnable calls: addObserverForBackInvoker, private in the
// library and absent from activity 1.8.0. Nothing posts it here, so it does nothing. Also the
// activity's report-fully-drawn executor (e_2, private in the library) with its pending runnable
// (b), which app.dispatch4.TaskRunnable7 runs once; the program never makes one.
package androidx.activity;

public final class ComponentActivitySteps {
    public static void addObserverForBackInvoker(ComponentActivity activity, OnBackPressedDispatcher dispatcher) {
    }

    public static final class e_2 {
        public Runnable b;
    }
}
