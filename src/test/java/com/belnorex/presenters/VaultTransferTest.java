/*
 * Moves a real file from external storage into the vault through FileTaskLauncher, then drives
 * VTFilesPresenter against a proxy view to list the vault and move the file out again. Every
 * callback and view call lands in one shared events list, which await polls. The second test skips
 * the permission grant and expects only a toast.
 */
package com.belnorex.presenters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import app.log2.MainThreadRunner;
import app.vault.files.FileTaskLauncher;
import com.belnorex.models.VTFile;
import views.contract.FolderContentView;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

// The private vault: a file moved in through the launcher that the file browser and the vault
// list start leaves its place and is listed by the vault list's presenter; the presenter's
// move-out puts it back where it was. Without storage permission nothing moves.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VaultTransferTest {
    /**
     * Holds callback and view results in arrival order. In the first test, index 0 is the move-in
     * count, 1 and 3 are folder listings, and 2 is the move-out result.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * Polls up to 500 times at 10 ms each, about five seconds, idling the main looper between
     * checks so posted callbacks run. The exact-count assert also fails if extra events arrive.
     */
    private void await(int count) throws Exception {
        for (int i = 0; i < 500 && events.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, events.size());
    }

    @Test
    public void movesAFileIntoTheVaultAndBackOut() throws Exception {
        // The vault's database helper lives for the process; this test's application has its own files.
        vault.storage.VaultDatabase.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        // The runner's handler is bound to the main looper, so whatever it posts runs when await
        // idles that looper.
        MainThreadRunner.mainHandler = new Handler(Looper.getMainLooper());
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        File source = new File(Environment.getExternalStorageDirectory(), "Movies/holiday.mp4");
        source.getParentFile().mkdirs();
        byte[] content = "not really a video".getBytes();
        Files.write(source.toPath(), content);

        // One path is moved, with null as the third argument. The callback records only the final
        // count.
        FileTaskLauncher.runFileTask(app, Collections.singletonList(source.getAbsolutePath()), null, new FileTaskLauncher.Callback() {
            public void onResult(int count) { events.add("moved in " + count); }
            public void onProgress(int copied, int total) { }
            public void onCancelled() { }
        });
        await(1);
        assertEquals("moved in 1", events.get(0));
        assertFalse("the file left its place", source.exists());

        // The dynamic proxy answers getContext with the application and records the list passed to
        // showFolderContents and the count passed to showCount. Every other view method returns
        // null.
        FolderContentView view = (FolderContentView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{FolderContentView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getContext")) return app;
                    if (method.getName().equals("showFolderContents")) events.add(args[0]);
                    if (method.getName().equals("showCount")) events.add("moved out " + args[0]);
                    return null;
                });
        VTFilesPresenter presenter = new VTFilesPresenter();
        presenter.attachView(view);
        // Lists folder 0, which is where the moved file is expected as the only entry at events
        // index 1.
        presenter.showFolderCount(0);
        await(2);
        List<VTFile> listed = (List<VTFile>) events.get(1);
        assertEquals(1, listed.size());
        VTFile hidden = listed.get(0);
        assertEquals("holiday.mp4", hidden.name);
        assertArrayEquals(content, Files.readAllBytes(new File(hidden.path).toPath()));

        // While a new file of the same name is in its place, the move-out leaves it in the vault.
        Files.write(source.toPath(), new byte[]{1});
        // A one-byte file now sits at the original path. The move-out adds a third event, and the
        // listing that follows must still hold the file with its original bytes.
        presenter.showFiles(Collections.singletonList(hidden.path));
        await(3);
        presenter.showFolderCount(0);
        await(4);
        assertEquals(1, ((List<?>) events.get(3)).size());
        assertArrayEquals(content, Files.readAllBytes(new File(hidden.path).toPath()));
        assertTrue(source.delete());
        // Dropping events 2 and 3 lets the second move-out reuse await(3) and await(4).
        events.subList(2, 4).clear();

        presenter.showFiles(Collections.singletonList(hidden.path));
        await(3);
        assertEquals("moved out 1", events.get(2));
        assertArrayEquals("the file is back in its place", content, Files.readAllBytes(source.toPath()));
        assertFalse(new File(hidden.path).exists());
        presenter.showFolderCount(0);
        await(4);
        assertTrue("the vault is empty again", ((List<?>) events.get(3)).isEmpty());
    }

    @Test
    public void movesNothingWithoutStoragePermission() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File source = new File(Environment.getExternalStorageDirectory(), "clip.mp4");
        Files.write(source.toPath(), new byte[]{1});
        // There is no permission grant and no callback, so nothing signals completion. The test
        // waits a fixed 200 ms, then runs one looper idle before reading the toast.
        FileTaskLauncher.runFileTask(app, Collections.singletonList(source.getAbsolutePath()), null, null);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("need necessary permissions", ShadowToast.getTextOfLatestToast());
        assertTrue("the file stays in its place", source.exists());
    }
}
