// Stand-in for Google's data transport (com.google.android.datatransport, transport-api), which no
// reachable registry serves. Only the type; no transport is ever made, so nothing is sent.
package com.google.android.datatransport;

public interface Transport<T> {
}
