// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only named by the program's holders; nothing of the SDK is ever
// created.
package com.inmobi.media;

public class Q8 {
}
