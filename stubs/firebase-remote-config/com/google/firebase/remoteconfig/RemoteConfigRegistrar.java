/* Stand-in for Firebase Remote Config's component registrar (com.google.firebase:firebase-config),
 * which no reachable registry serves: only its remote-config factory step, under the name that
 * app.download.ui.WeatherForecastCallback gives it (private in the library). No component is ever
 * registered here, so nothing is built: it gives null. */
package com.google.firebase.remoteconfig;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

public class RemoteConfigRegistrar {
    public static Object a(Qualified qualified, ComponentContainer container) {
        return null;
    }
}
