package detect;

import java.util.HashSet;

/**
 * The set of detect modules. The developer screen reads {@link #modules} only to have this class
 * initialized before it touches the "detect_modules" preferences.
 */
public final class DetectModules {
    public static final HashSet modules = new HashSet();
}
