// Stand-in for Firebase components (com.google.firebase.components.ComponentRegistrarProcessor),
// which no reachable registry serves: what turns a registrar into its components, which the
// program's holder app.dispatch4.DispatchAdapter implements. Firebase is never started.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrarProcessor {
    List<Component<?>> processRegistrar(ComponentRegistrar registrar);
}
