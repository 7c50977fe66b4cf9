/*
 * HashMap of Firebase event parameters, filled by FirebaseTrackHandler.trackIapPurchase.
 */
package analytics2;

import java.util.HashMap;

public final class FirebaseParams extends HashMap<String, Object> {
}
