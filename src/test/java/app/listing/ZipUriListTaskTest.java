/*
 * Builds small zip archives in a temporary folder and lists them through ZipUriListTask. list()
 * calls doInBackground directly on the test thread, so no executor or looper takes part. It turns
 * each result into its name, with " (folder)" added for directories, and the assertions compare
 * these in the order the task returns them.
 */
package app.listing;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.log2.MainThreadRunner;

import com.jalnolin.adapters.data.CompressedObjectParcelable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Browsing a zip archive in the file manager: one folder level at a time, folders that exist only
// inside deeper entry names shown once, and entries whose names leave the archive's tree skipped.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZipUriListTaskTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private List<String> list(File zip, String currentDir) {
        // as the app's Application (AdRequest2) does at start
        MainThreadRunner.mainHandler = new Handler(Looper.getMainLooper());
        // The callback is empty because the results are taken from doInBackground's return value.
        ZipUriListTask task = new ZipUriListTask(false, result -> { });
        task.uri = Uri.fromFile(zip);
        // null lists the archive's root; a folder name such as docs lists that level.
        task.currentDir = currentDir;
        ArrayList<String> names = new ArrayList<>();
        for (CompressedObjectParcelable entry : task.doInBackground()) {
            names.add(entry.name + (entry.directory ? " (folder)" : ""));
        }
        return names;
    }

    private File zip(String... names) throws Exception {
        File file = temp.newFile("archive.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                // A name ending in / becomes a directory entry with no data; any other entry
                // stores its own name as its content.
                if (!name.endsWith("/")) {
                    out.write(name.getBytes("UTF-8"));
                }
                out.closeEntry();
            }
        }
        return file;
    }

    @Test
    public void listsOneLevelAtATime() throws Exception {
        File zip = zip("docs/readme.txt", "docs/sub/deep.txt", "top.txt", "pics/");

        // pics/ is a real folder entry, while docs/ appears once even though it exists only inside
        // two file names. docs/sub/deep.txt is not shown at the root and shows up as docs/sub/ one
        // level down.
        assertEquals(Arrays.asList("docs/ (folder)", "pics/ (folder)", "top.txt"), list(zip, null));
        assertEquals(Arrays.asList("docs/sub/ (folder)", "docs/readme.txt"), list(zip, "docs"));
    }

    @Test
    public void skipsEntriesThatLeaveTheArchive() throws Exception {
        // ../evil.txt and docs/../../evil2.txt both resolve above the archive's root, so only
        // ok.txt is listed.
        File zip = zip("../evil.txt", "docs/../../evil2.txt", "ok.txt");

        assertEquals(Arrays.asList("ok.txt"), list(zip, null));
    }
}
