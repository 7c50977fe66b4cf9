/*
 * Value object for one row of a flattened expandable list, as produced by ExpandableGroupList.
 * Type 2 marks a group row with childPos -1, and type 1 marks a child row. Instances come from
 * obtain, which reuses pooled objects when there are any. Equality and hashing cover all four
 * fields.
 */
package expandable;

import androidx.annotation.NonNull;

import java.util.ArrayList;

// Helper class to represent a position in an expandable list.
// Contains group and child position, flat position and type.
public final class ExpandableListPosition {

    private static final int DEFAULT_POOL_SIZE = 5;
    public static final ArrayList<ExpandableListPosition> POOL = new ArrayList<>(DEFAULT_POOL_SIZE);

    public int groupPos;
    public int childPos;
    public int flatListPos;
    public int type;

    // Obtain instance from pool or create new; synchronized on POOL for safety.
    public static ExpandableListPosition obtain() {
        synchronized (POOL) {
            if (POOL.size() > 0) {
                // A pooled instance keeps its earlier values, so every field is zeroed before
                // reuse; callers then set the fields they need.
                ExpandableListPosition position = POOL.remove(0);

                position.groupPos = 0;
                position.childPos = 0;
                position.flatListPos = 0;
                position.type = 0;
                return position;
            }
        }
        // An empty pool falls through to a fresh instance, created outside the lock.
        return new ExpandableListPosition();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || ExpandableListPosition.class != obj.getClass()) return false;

        ExpandableListPosition other = (ExpandableListPosition) obj;
        return groupPos == other.groupPos
                && childPos == other.childPos
                && flatListPos == other.flatListPos
                && type == other.type;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31. For example, groupPos 1, childPos 2, flatListPos
        // 3 and type 1 give 31*(31*(31*1+2)+3)+1 = 31*1026+1 = 31807.
        return 31 * (31 * (31 * groupPos + childPos) + flatListPos) + type;
    }

    @NonNull
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ExpandableListPosition{");
        sb.append("groupPos=").append(groupPos);
        sb.append(", childPos=").append(childPos);
        sb.append(", flatListPos=").append(flatListPos);
        sb.append(", type=").append(type);
        sb.append('}');
        return sb.toString();
    }
  }
