// Stand-in for Lottie's LottieResult (com.airbnb.lottie) under the lost name that the program's holder
// app.dispatch3.TaskRunner gives it: the value a or the exception b.
package C3;

public class K_2 {
    public final Object a;
    public final Throwable b;

    public K_2(Object value, Throwable exception) {
        this.a = value;
        this.b = exception;
    }
}
