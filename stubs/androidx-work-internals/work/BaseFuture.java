// Stand-in for WorkManager's AbstractFuture (androidx.work.impl.utils.futures), under the lost name
// that the program's holder app.dispatch4.TaskRunnable5 gives it: only the value slot that the holder
// reads and the marker of a cancelled future, both private in work-runtime. Nothing sets a value here.
package work;

public class BaseFuture {
    public volatile Object value;

    public static final class Cancelled {
    }
}
