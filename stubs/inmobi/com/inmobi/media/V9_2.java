// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves: the value that the static step W9_2.a takes, which the program's
// holder app.dispatch4.DispatchRunnable10 passes on. Nothing of the SDK is ever created.
package com.inmobi.media;

public class V9_2 {
}
