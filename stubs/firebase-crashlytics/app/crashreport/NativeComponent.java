// Stand-in for Firebase Crashlytics' native crash component (CrashlyticsNativeComponent), not
// served here, under the name that app.dispatch2.TaggedCallback gives it; memberless, since no
// native component is ever provided.
package app.crashreport;

public interface NativeComponent {
}
