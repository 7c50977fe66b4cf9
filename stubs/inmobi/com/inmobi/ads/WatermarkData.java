// Stand-in for the InMobi SDK's ad watermark settings (com.inmobi.ads.WatermarkData), which no
// reachable registry serves. Only the type that the program's holder casts to; nothing of the SDK
// is ever created.
package com.inmobi.ads;

public class WatermarkData {
}
