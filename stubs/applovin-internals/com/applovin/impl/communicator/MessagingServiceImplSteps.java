// Stand-in for a static step of AppLovin's MessagingServiceImpl (com.applovin.impl.communicator)
// that the program's holder app.dispatch4.DispatchRunnable5 calls under a shortened name (d) and
// that applovin-sdk 13.1.0 keeps private under another name. No message is ever published, so it
// does nothing.
package com.applovin.impl.communicator;

public final class MessagingServiceImplSteps {
    public static void d(CommunicatorMessageImpl message) {
    }
}
