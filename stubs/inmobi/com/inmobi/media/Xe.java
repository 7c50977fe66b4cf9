// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Memberless: the program's holders only pass it on.
package com.inmobi.media;

public class Xe {
}
