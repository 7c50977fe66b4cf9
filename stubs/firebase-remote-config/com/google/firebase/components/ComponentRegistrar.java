// Stand-in for Firebase components (com.google.firebase.components.ComponentRegistrar), which no
// reachable registry serves: a registrar of components, as the program's holder
// app.dispatch4.DispatchAdapter reads it. Firebase is never started, so none is ever read.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List<Component<?>> getComponents();
}
