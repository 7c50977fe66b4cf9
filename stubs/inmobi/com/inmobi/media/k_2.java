// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only the type that the program's holders (app.dispatch4) cast to or
// hand on; nothing of the SDK is ever created.
package com.inmobi.media;

public class k_2 {
}
