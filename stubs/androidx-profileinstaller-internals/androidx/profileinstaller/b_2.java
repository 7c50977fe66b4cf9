// Stand-in: AndroidX ProfileInstaller's DeviceProfileWriter (androidx.profileinstaller), whose
// diagnostics callback is private in profileinstaller 1.3.0, under the shortened name b_2 that the
// merged holder app.browser.task.DispatchTask gives it: only the callback field b that its
// result step hands the result code and data to. Nothing creates it.
package androidx.profileinstaller;

public class b_2 {
    public ProfileInstaller.DiagnosticsCallback b;
}
