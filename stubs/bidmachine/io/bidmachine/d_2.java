// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// An ad-request internal under a shortened name, with its helper d_3: only the static steps that
// the program's holders call. No ad is ever requested, so nothing creates one; every step does
// nothing and yields null.
package io.bidmachine;

import io.bidmachine.utils.BMError;

public class d_2 {
    public static Object b(d_2 request) {
        return null;
    }

    public static void c(d_2 request) {
    }

    public static Object d(d_2 request) {
        return null;
    }

    public static Object e(d_2 request) {
        return null;
    }

    public static Object f(d_2 request) {
        return null;
    }

    public static Object g(d_2 request) {
        return null;
    }

    public static class d_3 {
        public static Object a(d_2 request) {
            return null;
        }

        public static Object b(d_2 request) {
            return null;
        }

        public static Object c(d_2 request) {
            return null;
        }

        public static Object d(d_2 request) {
            return null;
        }

        public static Object e(BMError error) {
            return null;
        }

        public static Object f(d_2 request) {
            return null;
        }

        public static Object g(d_3 helper, d_2 request) {
            return null;
        }

        public static Object h(BMError error) {
            return null;
        }

        public static void k(BMError error, AdProcessCallback callback) {
        }

        public static Object l(d_2 request) {
            return null;
        }

        public static void i(BMError error, AdProcessCallback callback) {
        }

        public static Object j(d_2 request) {
            return null;
        }

        public static Object m(d_2 request) {
            return null;
        }
    }
}
