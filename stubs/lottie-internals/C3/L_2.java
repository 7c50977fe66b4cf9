// Stand-in for Lottie's LottieTask (com.airbnb.lottie) under the lost name that the program's holder
// app.dispatch3.TaskRunner gives it: only the success listeners a, the failure listeners b and the
// result d that its listener-notifying step reads, all private in lottie 6.1.0 (the library notifies
// its own listeners). Nothing creates one.
package C3;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;

import java.util.LinkedHashSet;
import java.util.Set;

public class L_2 {
    public final Set<LottieListener> a = new LinkedHashSet<>();
    public final Set<LottieListener> b = new LinkedHashSet<>();
    public volatile LottieResult d;
}
