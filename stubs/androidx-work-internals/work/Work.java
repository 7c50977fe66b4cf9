// Stand-in for a WorkManager internal (androidx.work.impl) under the lost name that the holder
// listeners.CallbackDispatcher gives it: only the step that it performs and whose result it gives.
// The library runs its own work; nothing creates this one.
package work;

public interface Work {
    Object perform();
}
