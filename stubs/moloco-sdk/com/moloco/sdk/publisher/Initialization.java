// Stand-in for the Moloco Ads SDK (com.moloco.sdk:moloco-sdk), which no reachable registry serves;
// the outcome of initialising the SDK.
package com.moloco.sdk.publisher;

public enum Initialization {
    SUCCESS,
    FAILURE
}
