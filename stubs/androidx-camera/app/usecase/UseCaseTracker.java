// Stand-in for AndroidX CameraX's use-case attach state (androidx.camera:camera-core), which no
// reachable registry serves, under the name that the program's holder app.titlebar.DispatchTask
// gives it: the use cases by name, each with whether it is attached and active; it only keeps them.
package app.usecase;

import java.util.LinkedHashMap;

public class UseCaseTracker {
    public final LinkedHashMap<String, Entry> useCases = new LinkedHashMap<>();

    public static class Entry {
        public boolean attached;
        public boolean active;
    }
}
