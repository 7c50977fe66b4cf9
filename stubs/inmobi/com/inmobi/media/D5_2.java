// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only what the program's holders call; nothing of the SDK is ever
// created, so it does nothing.
package com.inmobi.media;

public class D5_2 {
    public static void a(D5_2 d5) {
    }

    public static void a(D5_2 d5, String str) {
    }

    public static void a(D5_2 d5, String str, String str2) {
    }

    public static void b(D5_2 d5) {
    }

    public static void b(D5_2 d5, String str) {
    }

    public static void b(D5_2 d5, String str, String str2) {
    }

    public static void b(D5_2 d5, boolean z, String str) {
    }

    public static void c(D5_2 d5) {
    }

    public static void c(D5_2 d5, String str) {
    }

    public static void c(D5_2 d5, String str, String str2) {
    }

    public static void d(D5_2 d5, String str, String str2) {
    }

    public static void e(D5_2 d5, String str, String str2) {
    }
}
