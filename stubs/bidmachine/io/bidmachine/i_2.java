// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// An ad internal under a shortened name, with its helper d_2: only the static steps that the
// program's holders call. No ad is ever requested, so nothing creates one; every step does
// nothing and yields null.
package io.bidmachine;

import io.bidmachine.utils.BMError;

public class i_2 {
    public static void c(i_2 ad) {
    }

    public static class d_2 {
        public static Object a(i_2 ad) {
            return null;
        }

        public static Object e(BMError error) {
            return null;
        }

        public static Object g(d_2 helper, i_2 ad) {
            return null;
        }

        public static Object h(BMError error) {
            return null;
        }

        public static void j(BMError error, AdProcessCallback callback) {
        }

        public static void l(BMError error, AdProcessCallback callback) {
        }

        public static Object m(i_2 ad) {
            return null;
        }
    }
}
