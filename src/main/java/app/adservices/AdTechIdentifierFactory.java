/*
 * Builds an AdTechIdentifier from one fixed domain string each time create runs.
 */
package app.adservices;

import android.adservices.common.AdTechIdentifier;

public final class AdTechIdentifierFactory {
    public static AdTechIdentifier create() {
        return AdTechIdentifier.fromString("facebook.com");
    }
}
