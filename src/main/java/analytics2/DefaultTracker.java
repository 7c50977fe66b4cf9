/*
 * EventNameMapper subclass that adds no members, so it behaves exactly like its parent.
 */
package analytics2;

import tracking.EventNameMapper;

public final class DefaultTracker extends EventNameMapper {
}
