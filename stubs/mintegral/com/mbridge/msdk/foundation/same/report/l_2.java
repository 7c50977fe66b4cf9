// Stand-in for a Mintegral (Mbridge) SDK internal under a shortened name (report parameters and
// their builder), which no reachable registry serves; only what the holders call. Nothing is sent.
package com.mbridge.msdk.foundation.same.report;

public class l_2 {
    public static class b_2 {
        public b_2(String adType) {
        }

        public l_2 a() {
            return new l_2();
        }
    }
}
