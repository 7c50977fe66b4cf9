/* Stand-in for Firebase A/B Testing (com.google.firebase:firebase-abt), which no reachable registry serves. */
package com.google.firebase.abt.component;

import com.google.firebase.components.ComponentContainer;

/**
 * The registrar of the A/B testing component, with the shortened factory step that the merged holder
 * app.callback.CallbackDispatcher calls. There is no A/B testing here, so no component is built.
 */
public class AbtRegistrar {
    public static Object a(ComponentContainer container) {
        return null;
    }
}
