package app.bootstrap;

/**
 * What the premium provider's host answers: whether the user has the pro licence.
 */
public interface AppHelper {

    boolean isProUser();

    /** a followed by b. */
    static String concat(String a, String b) {
        return a + b;
    }
}
