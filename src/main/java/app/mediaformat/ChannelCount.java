/*
 * Reads a format's channel count, or -1 when the key is absent, and separately starts a font
 * family builder seeded with one font.
 */
package app.mediaformat;

import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.media.MediaFormat;

public final class ChannelCount {
    public static int getChannelCount(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_CHANNEL_COUNT, -1);
    }

    public static FontFamily.Builder newFontFamilyBuilder(Font font) {
        return new FontFamily.Builder(font);
    }
}
