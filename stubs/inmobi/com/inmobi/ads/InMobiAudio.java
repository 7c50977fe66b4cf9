// Stand-in for the InMobi SDK's audio ad type, which no reachable registry serves: the type and its
// static step a that the program's holder app.tasks5.UiActionRunnable calls. Nothing of the SDK is
// ever created, so the step does nothing.
package com.inmobi.ads;

public class InMobiAudio {
    public static void a(InMobiAudio audio) {
    }
}
