// Stand-in for Firebase components' lazy set (com.google.firebase.components.LazySet, package-private
// in the library), which no reachable registry serves here. Only the step that the program's holder
// app.dispatch4.BackgroundTask calls (a provider is queued until the set is built, else its value is
// added); the Firebase component runtime is never started, so no set is ever made and the step keeps
// nothing.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public class LazySet {
    public static void add(LazySet set, Provider<?> provider) {
    }
}
