// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only the static steps that the program's holders (app.dispatch3,
// app.dispatch4) call; nothing of the SDK is ever created, so they do nothing.
package com.inmobi.media;

public class w1_2 {
    public static void a(w1_2 self, Ba_2 request, int code) {
    }

    public static void c(w1_2 self) {
    }

    public static void d(w1_2 self) {
    }

    public static void e(w1_2 self) {
    }

    public static void f(w1_2 self) {
    }

    public static void g(w1_2 self) {
    }
}
