// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only the type that the program's holder app.dispatch4.DispatchRunnable4
// casts to; nothing of the SDK is ever created.
package com.inmobi.media;

public class m0_2 {
}
