/*
 * Reads a named asset file fully into a string and passes it through AppConfig.decrypt with a
 * fixed key. The caller always gets a String back, never null.
 */
package app.detect;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.lifecycle2.Logger2;
import config.AppConfig;

public final class AssetLoader {
    public final Context context;
    public final Logger2 log = new Logger2(AssetLoader.class.getSimpleName());
    public final ConfigParser parser = new ConfigParser();

    public AssetLoader(Context context) {
        this.context = context;
    }

    public String readAsset(String name) {
        String content = "";
        try (InputStream inputStream = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            content = new String(out.toByteArray());
        } catch (IOException ignored) {
        }
        // A read failure is swallowed, so content stays empty and still goes through decrypt. A
        // null or empty result from decrypt is returned as an empty string.
        content = AppConfig.decrypt("YOUR_ASSET_KEY", content);
        return TextUtils.isEmpty(content) ? "" : content;
    }
}
