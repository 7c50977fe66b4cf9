// Stand-in for Google's data transport (com.google.android.datatransport, transport-api), which no
// reachable registry serves. The priorities that a transport context carries, as the library has
// them; the program's holder app.dispatch4.DispatchRunnable8 asks for HIGHEST.
package com.google.android.datatransport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
