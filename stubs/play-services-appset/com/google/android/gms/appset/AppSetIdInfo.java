// Stand-in for Google Play services' app set ID result (play-services-appset), which only Google's
// own repository serves. Only the type that a Vungle SDK step takes; no app set ID is ever read.
package com.google.android.gms.appset;

public final class AppSetIdInfo {
}
