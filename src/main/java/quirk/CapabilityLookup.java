package quirk;

import java.util.ArrayList;
import java.util.List;

/** The workarounds that apply to this device. */
public final class CapabilityLookup {
    public final List<Workaround> workarounds;

    public CapabilityLookup(List<? extends Workaround> workarounds) {
        this.workarounds = new ArrayList<>(workarounds);
    }
}
