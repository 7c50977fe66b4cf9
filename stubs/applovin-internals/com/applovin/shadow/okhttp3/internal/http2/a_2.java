// Stand-in for an AppLovin SDK internal (its shaded OkHttp, under a shortened name), which the
// applovin-sdk on the class path does not have in this form and no reachable registry serves: the
// string step that the program's adapters call.
package com.applovin.shadow.okhttp3.internal.http2;

public final class a_2 {
    private a_2() {
    }

    /** The number followed by the suffix, e.g. (37, "%") gives "37%". */
    public static String b(int value, String suffix) {
        return value + suffix;
    }
}
