package cast;

/**
 * Where found cast devices are kept; the discovery callbacks cast it back to the owner's class.
 */
public interface DeviceRegistry {
}
