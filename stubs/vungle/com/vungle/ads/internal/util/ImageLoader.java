// Stand-in for the Vungle (Liftoff Monetize) SDK's image loader
// (com.vungle.ads.internal.util.ImageLoader), which no reachable registry serves. Only the static
// step under its shortened name that the program's holders call (the loader's display step, with the
// image's url and the callback that gets the bitmap); nothing of the SDK is ever created, so it
// loads nothing and calls nothing back.
package com.vungle.ads.internal.util;

public class ImageLoader {
    public static void a(String url, Object onImageLoaded) {
    }
}
