// Stand-in for AndroidX CameraX's options bundles (androidx.camera:camera-core, MutableOptionsBundle
// and OptionsBundle.from), which no reachable registry serves, under the name that
// app.dispatch.CameraControlUpdater gives them: options kept by key, and a copy of them.
package options;

import java.util.LinkedHashMap;
import java.util.Map;

public class OptionBundle {
    public final Map<Object, Object> options = new LinkedHashMap<>();

    public void insertOption(Object key, Object value) {
        options.put(key, value);
    }

    public static OptionBundle copyOf(OptionBundle source) {
        OptionBundle copy = new OptionBundle();
        copy.options.putAll(source.options);
        return copy;
    }
}
