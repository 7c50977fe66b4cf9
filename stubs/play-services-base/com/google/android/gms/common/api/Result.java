// Stand-in for Google Play services (play-services-base), which no reachable registry serves.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
