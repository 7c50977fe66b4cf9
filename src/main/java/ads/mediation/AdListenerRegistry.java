package ads.mediation;

import java.util.ArrayList;

/** The listeners that hear every ad event of the ad layer. */
public final class AdListenerRegistry {
    public static final AdListenerRegistry instance = new AdListenerRegistry();

    public final ArrayList<AdListener2> listeners = new ArrayList<>();

    /** A listener is added once; adding it again changes nothing. */
    public void addListener(AdListener2 listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
