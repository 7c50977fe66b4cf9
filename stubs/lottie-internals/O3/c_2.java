// Stand-in for Lottie's Logger (com.airbnb.lottie.utils) under the lost name that the program's holder
// app.dispatch3.TaskRunner gives it: the warning step c, which writes nothing.
package O3;

public final class c_2 {
    private c_2() {
    }

    public static void c(String message, Throwable exception) {
    }
}
