// Stand-in for Firebase components' deferred provider (com.google.firebase.components
// .OptionalProvider, package-private in the library), which no reachable registry serves here. Only
// the step that the program's holder app.dispatch4.TaskDispatcher calls, handing it its provider;
// the Firebase component runtime is never started, so none is ever made and the step keeps nothing.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public class OptionalProvider {
    public static void set(OptionalProvider deferred, Provider<?> provider) {
    }
}
