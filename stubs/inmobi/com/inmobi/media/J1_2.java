// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only the type that the program's holder app.dispatch4.CallbackTask
// hands to f2_2.a; nothing of the SDK is ever created.
package com.inmobi.media;

public class J1_2 {
}
