/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which no
 * reachable registry serves: the token-request deduplicator, only its map of ongoing token
 * requests by authorized entity (private in the library). There is no push token, so no request
 * is ever started and the map stays empty.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class RequestDeduplicator {
    public final Map<String, Task<String>> getTokenRequests = new HashMap<>();
}
