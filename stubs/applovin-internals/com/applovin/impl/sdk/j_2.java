// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the members that
// the program's holders call; nothing of the SDK's internals is ever created, so it does nothing.
package com.applovin.impl.sdk;

public class j_2 {
    public static void g(j_2 sdk) {
    }

    public static void i(j_2 sdk) {
    }

    public static void h(j_2 sdk, String value) {
    }

    public static void c(j_2 sdk, com.applovin.sdk.AppLovinSdkInitializationConfiguration configuration) {
    }

    public static void j(j_2 sdk) {
    }

    public static void b(j_2 sdk, com.applovin.sdk.AppLovinSdk.SdkInitializationListener listener) {
    }

    public static void a(j_2 sdk, com.applovin.sdk.AppLovinSdk.SdkInitializationListener listener) {
    }
}
