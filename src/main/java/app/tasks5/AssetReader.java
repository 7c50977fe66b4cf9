package app.tasks5;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.util.crypto.CryptoUtil;

import app.lifecycle2.Logger2;

public final class AssetReader {
    public final Object logger;
    public final Object parser;
    public final Object context;

    // The two types of this constructor were lost (shortened X3.d_2 and X3.h_2) and nothing calls
    // it, so it takes plain objects, as the fields keep them.
    public AssetReader(final Object logger, final Object parser, final Object context) {
        this.logger = logger;
        this.parser = parser;
        this.context = context;
    }

    /**
     * Reads the named asset and decrypts it; a missing asset or a failed decryption gives an empty
     * string, never null.
     */
    public String readAsset(
            final String s) {
        String s2 = "";
        // context must be an android Context here; if the first constructor received another type,
        // this cast throws.
        try (InputStream open = ((Context) context).getAssets().open(s)) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[8192];
            int count;
            while ((count = open.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            s2 = new String(out.toByteArray());
        } catch (IOException ex) {
            // an unreadable asset is treated as empty content
        }
        final String decryptDes = CryptoUtil.decryptDes("CHANGEME", s2);
        // TextUtils.isEmpty also covers a null decryption result.
        if (TextUtils.isEmpty(decryptDes)) {
            return "";
        }
        return decryptDes;
    }

    public AssetReader(final Context context) {
        this.logger = new Logger2(AssetReader.class.getSimpleName());
        this.parser = new PatternConfigParser();
        this.context = context;
    }
}
