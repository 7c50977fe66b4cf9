// Stand-in for an outside library's synchronised step whose product the lost names do not tell,
// under the name that the holder listeners.CallbackDispatcher gives it: only the step type, whose
// execute() gives a result. Nothing runs one.
package sync;

public class Synchronizer {
    public interface Action {
        Object execute();
    }
}
