/*
 * Signs request parameters with HMAC-SHA1 over their sorted, concatenated key-value text and
 * returns lowercase hex, and checks whether the device has a connected network.
 */
package app.news;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.annotation.NonNull;

import app.lifecycle2.Logger2;
import app.sorting.EntryComparator;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SignUtils {

    public static final Logger2 LOG = new Logger2(SignUtils.class.getSimpleName());

    @NonNull
    public static String signParams(@NonNull HashMap<String, String> paramsMap) {

        List<HashMap.Entry<String, String>> paramsList = new ArrayList<>(paramsMap.entrySet());


        // EntryComparator fixes the order in which pairs are joined, so the signature depends on
        // that order rather than on the map's iteration order.
        paramsList.sort(new EntryComparator(3));


        String secret = new String("YOUR_SIGN_SECRET".getBytes(StandardCharsets.UTF_8));
        StringBuilder signBuilder = new StringBuilder();
        // Keys and values are appended with no separator, e.g. a=1 and b=2 give a1b2; a null value
        // appends as the text null.
        for(HashMap.Entry<String, String> entry : paramsList){
            if (entry != null) {
                signBuilder.append(entry.getKey());
                signBuilder.append(entry.getValue());
            }
        }
        // Bytes from the platform default charset are decoded as UTF-8, which leaves the text
        // unchanged where the default is UTF-8.
        String signBuilderString = new String(signBuilder.toString().getBytes(), StandardCharsets.UTF_8);

        SecretKeySpec signingKey = new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1");

        String result = "";
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(signBuilderString.getBytes(StandardCharsets.UTF_8));
            result = toHex(rawHmac);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            LOG.error("getSHA1EncryptedString: " + e.getMessage(), null);
        }

        Log.d("fewf2", result);
        return result;
    }

    @NonNull
    public static String toHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        char[] chars = "0123456789abcdef".toCharArray();
        char[] crypt = new char[2 * bytes.length];

        for (int idx = 0; idx < bytes.length; idx++) {
            byte b = bytes[idx];
            // Masking with 0xFF keeps negative bytes in 0..255 before shifting, so each nibble
            // indexes 0..15; byte 0xAB gives a then b.
            crypt[2 * idx] = chars[(b & 0xFF) >>> 4];
            crypt[2 * idx + 1] = chars[b & 0x0F];
        }

        return new String(crypt);
    }

    public static boolean isNetworkConnected(@NonNull final Context context) {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is only connecting passes the first check but fails the CONNECTED state
        // check, so only a fully connected one returns true.
        return networkInfo != null && networkInfo.isConnectedOrConnecting()
                && NetworkInfo.State.CONNECTED.equals(networkInfo.getState());
    }
}
