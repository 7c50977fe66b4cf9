// Stand-in for Firebase Crashlytics' deferred proxy of the native crash component
// (CrashlyticsNativeComponentDeferredProxy), not served here, under the name that
// app.dispatch2.TaggedCallback gives it: it keeps the component once one becomes available; none
// ever does.
package app.crashreport;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeComponentProxy {
    public final AtomicReference<NativeComponent> componentRef = new AtomicReference<>(null);
}
