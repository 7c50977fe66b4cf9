// Stand-in for Google's data transport runtime logging (com.google.android.datatransport.runtime
// .logging), which no reachable registry serves. Only getTag, which the program's holder
// app.dispatch4.DispatchRunnable8 calls: the library's "TRuntime." prefix before the tag.
package com.google.android.datatransport.runtime.logging;

public final class Logging {
    public static String getTag(String tag) {
        return "TRuntime." + tag;
    }
}
