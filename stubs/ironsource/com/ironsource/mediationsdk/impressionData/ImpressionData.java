// Stand-in for the ironSource SDK's impression data (com.ironsource.mediationsdk.impressionData.ImpressionData),
// which no reachable registry serves; only the type that the program's holders cast to. No
// impression is ever recorded, so none is ever made.
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
}
