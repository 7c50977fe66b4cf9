/*
 * Has no members, and its static block only creates a logger tagged ModelFileHelper when the class
 * loads.
 */
package app.mlkit;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.GmsLogger;

@KeepForSdk
public final class ModelFileHelper {
    static {
        new GmsLogger("ModelFileHelper", "");
    }
}
