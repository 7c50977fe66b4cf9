// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android), which no reachable registry serves.
// Nothing is sent: no attribution service is contacted.
package com.adjust.sdk;

/**
 * The SDK's internal worker. The stand-in never creates one, so the steps that the program's
 * runnables hand to it (by the short names those runnables call) do nothing.
 */
public final class ActivityHandler {
    private ActivityHandler() {
    }

    public static void a(ActivityHandler handler) {
    }

    public static void b(ActivityHandler handler, OnIsEnabledListener listener) {
    }

    public static void d(String value, ActivityHandler handler) {
    }

    public static void f(ActivityHandler handler, OnIsEnabledListener listener) {
    }

    public static void g(ActivityHandler handler, AdjustConfig config) {
    }

    public static void h(String value, ActivityHandler handler) {
    }

    public static void i(ActivityHandler handler) {
    }

    public static void l(ActivityHandler handler, boolean flag) {
    }

    public static void o(String value, ActivityHandler handler) {
    }

    public static void p(ActivityHandler handler, boolean flag) {
    }

    public static void q(ActivityHandler handler, AdjustAdRevenue adRevenue) {
    }

    public static void r(ActivityHandler handler, AdjustAdRevenue adRevenue) {
    }

    public static void u(ActivityHandler handler) {
    }

    public static void v(ActivityHandler handler, AdjustEvent event) {
    }

    public static void y(ActivityHandler handler) {
    }

    public static void B(ActivityHandler handler) {
    }

    public static void C(ActivityHandler handler) {
    }

    public static void E(ActivityHandler handler, AdjustPlayStoreSubscription subscription) {
    }

    public static void G(String first, String second, ActivityHandler handler) {
    }

    public static void J(ActivityHandler handler, OnIsEnabledListener listener) {
    }

    public static void N(ActivityHandler handler, AdjustEvent event) {
    }

    public static void P(ActivityHandler handler) {
    }

    public static void Q(ActivityHandler handler) {
    }

    public static void S(ActivityHandler handler, AdjustEvent event, OnPurchaseVerificationFinishedListener listener) {
    }

    public static void U(AdjustThirdPartySharing sharing, ActivityHandler handler) {
    }
}
