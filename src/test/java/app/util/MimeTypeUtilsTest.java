/*
 * Pins the MIME checks in MimeTypeUtils: which types isVideo, isImage and isGif accept, that
 * isVideo and isGif ignore case, and that a null type is rejected rather than thrown on.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;

// Which detected downloads count as videos or images: the rule the download list files them by.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MimeTypeUtilsTest {

    @Test
    public void videoIncludesOctetStreamsAndMp4Containers() {
        assertTrue(MimeTypeUtils.isVideo("VIDEO/MP4"));
        assertTrue(MimeTypeUtils.isVideo("application/mp4"));
        // Generic octet-stream types count as video whether the prefix is binary or application,
        // while audio types do not.
        assertTrue(MimeTypeUtils.isVideo("binary/octet-stream"));
        assertTrue(MimeTypeUtils.isVideo("Application/Octet-Stream"));
        assertFalse(MimeTypeUtils.isVideo("audio/mpeg"));
        assertFalse(MimeTypeUtils.isVideo(null));
    }

    @Test
    public void gifIsAnImageButOnlyImageGifIsAGif() {
        assertTrue(MimeTypeUtils.isImage("image/gif"));
        assertTrue(MimeTypeUtils.isGif("IMAGE/GIF"));
        assertFalse(MimeTypeUtils.isGif("image/png"));
        assertFalse(MimeTypeUtils.isImage(null));
    }
}
