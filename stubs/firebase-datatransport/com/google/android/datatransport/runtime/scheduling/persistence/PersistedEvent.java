/*
 * Stand-in for Google's data transport runtime (com.google.android.datatransport), which no
 * reachable registry serves: a stored event, memberless (none is ever stored).
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

public abstract class PersistedEvent {
}
