// Stand-in for Lottie's LottieListener (com.airbnb.lottie) under the lost name that the program's
// holder app.dispatch3.TaskRunner gives it.
package C3;

public interface H_2 {
    void onResult(Object result);
}
