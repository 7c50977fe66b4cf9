// Stand-in for Google Play services (play-services-base), which no reachable registry serves.
package com.google.android.gms.common.api;

/**
 * Marks an API served by an optional module. The project calls none of its members.
 */
public interface OptionalModuleApi {
}
