// Stand-in for the Mintegral (Mbridge) SDK's start-up listener (com.mbridge.msdk.out), which no
// reachable registry serves.
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();

    void onInitFail(String error);
}
