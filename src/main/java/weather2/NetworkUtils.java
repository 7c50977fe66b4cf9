/*
 * Static helpers for lowercase hex encoding of a byte array and for checking whether the active
 * network is fully connected.
 */
package weather2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import app.lifecycle2.Logger2;

public final class NetworkUtils {
    public static final Logger2 LOG = Logger2.forClass(NetworkUtils.class);

    /**
     * Output Hex byte array
     *
     * @param bytes byte array
     * @return hex string
     */
    @NonNull
    public static String toHexString(byte[] bytes) {
        if (bytes != null && bytes.length != 0) {
            char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            char[] hexChars = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                byte value = bytes[i];
                // Masking with 255 maps a negative byte into 0..255; without it, -1 >>> 4 on the
                // sign-extended int would index far past the table. Byte 58 gives 3 and 10, so
                // "3a".
                int unsigned = value & 255;
                int index = i * 2;
                hexChars[index] = hexDigits[unsigned >>> 4];
                hexChars[index + 1] = hexDigits[value & 15];
            }
            return new String(hexChars);
        }
        return "";
    }

    /**
     * Check network state
     *
     * @param context context
     * @return true: connected; false: otherwise
     */
    public static boolean isNetworkConnected(@NonNull Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            // A network that is only connecting passes the check above but fails here, so only
            // state CONNECTED yields true.
            return NetworkInfo.State.CONNECTED.equals(activeNetworkInfo.getState());
        }
        return false;
    }
}
