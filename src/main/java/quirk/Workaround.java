package quirk;

/**
 * A known problem of one kind of device. A workaround has no members: that it is in the device's
 * lookup is what the code checks.
 */
public interface Workaround {
}
