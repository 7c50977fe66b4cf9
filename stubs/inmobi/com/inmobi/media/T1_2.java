// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only what the program's holders name and call; nothing of the SDK is
// ever created, so it does nothing.
package com.inmobi.media;

public class T1_2 {
}
