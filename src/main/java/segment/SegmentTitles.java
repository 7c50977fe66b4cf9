package segment;

import java.util.ArrayList;

/**
 * The titles of a SegmentControl's buttons, in button order.
 */
public final class SegmentTitles extends ArrayList<String> {
}
