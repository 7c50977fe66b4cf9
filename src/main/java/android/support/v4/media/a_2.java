package android.support.v4.media;

/**
 * Holder of the program's own string helpers, called as {@code a_2.d(prefix, value, suffix)} and
 * {@code a_2.c(purchaseType)}.
 */
public final class a_2 {
    /** The three strings joined in order. */
    public static String d(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * The name the licence server uses for a purchase type: 1 (subscription) is "subs", 2 (in-app
     * purchase) is "iap", as in app.callback2.ActionRouter.purchaseTypeName; any other value
     * throws NullPointerException.
     */
    public static String c(int purchaseType) {
        if (purchaseType == 1) {
            return "subs";
        }
        if (purchaseType == 2) {
            return "iap";
        }
        throw new NullPointerException();
    }
}
