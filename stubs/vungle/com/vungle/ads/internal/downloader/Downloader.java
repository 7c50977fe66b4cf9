// Stand-in for the Vungle (Liftoff Monetize) SDK's downloader type
// (com.vungle.ads.internal.downloader.Downloader), which no reachable registry serves.
// Only named by the program's holder dlna.controller.DispatchTask; nothing of the SDK is ever created.
package com.vungle.ads.internal.downloader;

public interface Downloader {
}
