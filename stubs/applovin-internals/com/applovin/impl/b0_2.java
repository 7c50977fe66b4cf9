// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the members that
// the program's holders call; nothing of the SDK's internals is ever created, so it does nothing.
package com.applovin.impl;

public class b0_2 {
    public static void a(b0_2 self, android.hardware.SensorEventListener listener) {
    }

    public static void b(b0_2 self, android.hardware.SensorEventListener listener, android.hardware.Sensor sensor, int delay) {
    }
}
