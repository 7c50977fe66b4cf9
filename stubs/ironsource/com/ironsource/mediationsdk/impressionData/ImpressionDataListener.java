// Stand-in for the ironSource SDK's impression-data listener
// (com.ironsource.mediationsdk.impressionData.ImpressionDataListener), which no reachable registry
// serves; the SDK is never started, so it is never told of an impression.
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData impressionData);
}
