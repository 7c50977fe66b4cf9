/*
 * Mutable container settings: listeners, an encoder packet list, header, timing and stats records,
 * plus two flags.
 */
package app.data;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ContainerConfig implements Cloneable {
    public final ArrayList listeners = new ArrayList<>();

    {
        new ArrayList<>();
    }

    public PacketList encoder = new PacketList();
    public boolean active;
    public HeaderConfig header = new HeaderConfig();
    public boolean enabled;
    public TimingInfo timing = new TimingInfo();
    public StatsInfo stats = new StatsInfo();

    @Override
    @NonNull
    public final Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so a clone shares listeners, encoder, header, timing
        // and stats with its source. Cloneable is implemented so this call doesn't throw.
        return super.clone();
    }
}
