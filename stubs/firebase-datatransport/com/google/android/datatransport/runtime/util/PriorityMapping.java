// Stand-in for Google's data transport runtime (com.google.android.datatransport.runtime,
// transport-runtime), which no reachable registry serves: the priority-to-number mapping, for the
// program's holder app.crypto2.TransportEventWriter; each priority maps to its position.
package com.google.android.datatransport.runtime.util;

import com.google.android.datatransport.Priority;

public final class PriorityMapping {
    private PriorityMapping() {
    }

    public static int toInt(Priority priority) {
        return priority.ordinal();
    }
}
