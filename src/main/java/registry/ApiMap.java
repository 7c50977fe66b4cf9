/*
 * Builds a HashMap from each entry's clientClass to its ApiSpec. Every ApiEntry has clientClass
 * set to ApiClient.class, so all puts share one key and the map keeps only the last entry the set
 * yields.
 */
package registry;

import androidx.annotation.NonNull;

import api.ApiSpec;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.HashMap;
import java.util.Set;

public final class ApiMap {
    public final HashMap clientsByClass = new HashMap();

    @KeepForSdk
    public ApiMap(@NonNull Set<ApiEntry> set) {
        for (ApiEntry apiEntry : set) {
            this.clientsByClass.put(apiEntry.clientClass, apiEntry.client);
        }
    }

    @KeepForSdk
    public static final class ApiEntry {
        public final Class clientClass = ApiClient.class;
        public final ApiSpec client;

        @KeepForSdk
        public ApiEntry(@NonNull ApiSpec apiSpec) {
            this.client = apiSpec;
        }
    }
}
