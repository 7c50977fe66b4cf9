// Stand-in for the Moloco Ads SDK (com.moloco.sdk:moloco-sdk), which no reachable registry serves;
// an error as the SDK reports it (no ad ever loads, so the program only ever sees these).
package com.moloco.sdk.publisher;

/**
 * Holds the network name, ad unit id and error type it is given, and returns them unchanged;
 * toString joins all three.
 */
public final class MolocoAdError {
    private final String networkName;
    private final String adUnitId;
    private final ErrorType errorType;

    public MolocoAdError(String networkName, String adUnitId, ErrorType errorType) {
        this.networkName = networkName;
        this.adUnitId = adUnitId;
        this.errorType = errorType;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    @Override
    public String toString() {
        return "MolocoAdError(networkName=" + networkName + ", adUnitId=" + adUnitId + ", errorType=" + errorType + ")";
    }

    public enum ErrorType {
        UNKNOWN(1000, "Unknown error"),
        SDK_INIT_ERROR(1001, "SDK initialization error"),
        AD_LOAD_FAILED(2000, "Ad load failed"),
        AD_SHOW_ERROR(3000, "Ad show error"),
        AD_BID_PARSE_ERROR(2004, "Bid response parse error"),
        SDK_INVALID_CONFIGURATION(1003, "Invalid configuration");

        private final int errorCode;
        private final String description;

        ErrorType(int errorCode, String description) {
            this.errorCode = errorCode;
            this.description = description;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getDescription() {
            return description;
        }
    }

    /** Why an ad object could not be created. */
    public static class AdCreateError {
        private final int errorCode;
        private final String description;

        public AdCreateError(int errorCode, String description) {
            this.errorCode = errorCode;
            this.description = description;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getDescription() {
            return description;
        }
    }
}
