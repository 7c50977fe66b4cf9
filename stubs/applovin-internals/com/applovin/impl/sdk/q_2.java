// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the members that
// the program's holders call; nothing of the SDK's internals is ever created, so it does nothing.
package com.applovin.impl.sdk;

import android.adservices.topics.GetTopicsRequest;
import android.view.InputEvent;

import java.util.List;

public class q_2 {
    public static void d(q_2 self, List list, InputEvent event) {
    }

    public static void a(q_2 self, GetTopicsRequest request) {
    }

    public static void e(q_2 self, List list) {
    }

    public static void c(q_2 self, String value) {
    }
}
