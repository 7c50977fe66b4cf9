package netcheck;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether a network is a VPN (AdEnablementChecker loads no ads over one).
 */
public final class VpnCheck {
    private VpnCheck() {
    }

    /** True when the network is a connected VPN; false for null. */
    public static boolean isVpn(NetworkInfo info) {
        return info != null && info.getType() == ConnectivityManager.TYPE_VPN && info.isConnected();
    }
}
