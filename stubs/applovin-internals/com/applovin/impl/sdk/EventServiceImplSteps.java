// Stand-in for a step of AppLovin's EventServiceImpl (com.applovin.impl.sdk) that the program's
// holder app.browser.task.MixedEventTask calls under a shortened name: the event send step, which
// applovin-sdk 13.1.0 keeps private (a(l1, Map, boolean)). Nothing of the SDK's internals is ever
// created, so it does nothing.
package com.applovin.impl.sdk;

import com.applovin.impl.l1;

import java.util.Map;

public final class EventServiceImplSteps {
    public static void a(EventServiceImpl service, l1 event, Map<String, Object> parameters, boolean immediate) {
    }
}
