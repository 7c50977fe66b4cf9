// Stand-in for the Moloco Ads SDK (com.moloco.sdk:moloco-sdk), which no reachable registry serves;
// the privacy flags, kept in memory only (no ad request is ever made with them).
package com.moloco.sdk.publisher.privacy;

public final class MolocoPrivacy {
    private static PrivacySettings privacySettings = new PrivacySettings(null, null, null);

    private MolocoPrivacy() {
    }

    public static PrivacySettings getPrivacySettings() {
        return privacySettings;
    }

    public static void setPrivacy(PrivacySettings settings) {
        privacySettings = settings;
    }

    public static final class PrivacySettings {
        private final Boolean isUserConsent;
        private final Boolean isAgeRestrictedUser;
        private final Boolean isDoNotSell;

        public PrivacySettings(Boolean isUserConsent, Boolean isAgeRestrictedUser, Boolean isDoNotSell) {
            this.isUserConsent = isUserConsent;
            this.isAgeRestrictedUser = isAgeRestrictedUser;
            this.isDoNotSell = isDoNotSell;
        }

        public Boolean isUserConsent() {
            return isUserConsent;
        }

        public Boolean isAgeRestrictedUser() {
            return isAgeRestrictedUser;
        }

        public Boolean isDoNotSell() {
            return isDoNotSell;
        }
    }
}
