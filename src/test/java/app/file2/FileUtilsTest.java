package app.file2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;

// The name a download is saved under: a Content-Disposition header names it by its filename.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUtilsTest {

    @Test
    public void aDownloadIsNamedByItsContentDispositionFilename() {
        assertEquals("clip.mp4", FileUtils.getFileName("http://example.com/get?id=7", "video/mp4", "attachment; filename=\"clip.mp4\""));
    }
}
