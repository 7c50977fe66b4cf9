// Stand-in for a step of the Facebook SDK's MetadataViewObserver (facebook-core,
// com.facebook.appevents.aam) that the program's holder app.dispatch.DispatchRunnable calls:
// processEditText, private in the library, and the observer's class (internal to Kotlin callers),
// which the crash shield keys on. No observer is ever made, so nothing is read.
package com.facebook.appevents.aam;

import android.view.View;

public final class MetadataViewObserverSteps {
    public static final Class<?> OBSERVER_CLASS = MetadataViewObserver.class;

    public static void processEditText(Object observer, View view) {
    }
}
