/*
 * Drives the file explorer's create, rename, copy, move and delete tasks against real files in a
 * folder under the app's files directory, and checks both what each task reports and what ends up
 * on disk. Create and rename tasks report through one shared callback that pushes a string into a
 * blocking queue. So each such call must be followed by exactly one report(), in order. A paste
 * runs a PasteTask, catches the service intent it starts and runs CopyAndMoveService by hand,
 * while await() pumps the main looper until a condition holds. The first test chains its steps on
 * the same files, so each step depends on the one before.
 */
package app.fileentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.cloudsync.DeleteFilesTask;
import app.fileops.Prefs;
import app.fileops.TaskListener;
import app.util.TaskUtils;
import app.vault.transfer.CloudProvider;

import com.jalnolin.adapters.data.LayoutElement;
import com.jalnolin.asynchronous.services.CopyAndMoveService;
import com.jalnolin.filesystem.HybridFileParcelable;

import files.FileEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tasks.PasteTask;

// The file explorer's file operations (app.movecopy.FileExplorerFragment): create a folder and a
// file, rename, copy and move (PasteTask hands the files to CopyAndMoveService) and delete, on real
// files, through the tasks and with the arguments that the fragment gives them.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileOperationTasksTest {
    private Application context;
    private File root;

    /** What a create or rename task reported, as "onDone:true" or "onFailed". */
    private final LinkedBlockingQueue<String> reports = new LinkedBlockingQueue<>();
    /**
     * One callback for every create and rename call; each method enqueues its own name, so an
     * unexpected outcome fails the assertion with the other name instead of timing out.
     */
    private final CreateDirectoryTask.Callback callback = new CreateDirectoryTask.Callback() {
        public void onConflict(FileEntry source, FileEntry target) { reports.add("onConflict"); }
        public void onExists(FileEntry file) { reports.add("onExists"); }
        public void onFailed(FileEntry file) { reports.add("onFailed"); }
        public void onPermissionRequired(FileEntry file) { reports.add("onPermissionRequired"); }
        public void onDone(FileEntry file, boolean success) { reports.add("onDone:" + success); }
    };

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // as MainApplication does at start
        Prefs.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Every test works inside this subfolder of the app's files directory.
        root = new File(context.getFilesDir(), "explorer");
        root.mkdirs();
    }

    private String report() throws InterruptedException {
        // Returns null when nothing arrives within five seconds, so a task that never calls back
        // fails the following assertEquals instead of hanging the test.
        return reports.poll(5, TimeUnit.SECONDS);
    }

    private void createDirectory(File dir) {
        // The entry is built from the parent path and the name, with the directory flag true; the
        // root-mode value comes from the preferences that setUp installs.
        CreateDirectoryTask.createDirectory(context, new FileEntry(CloudProvider.FILE, dir.getParent(), dir.getName(), true), callback, Prefs.getPref("rootmode"));
    }

    private void rename(File from, File to) {
        // The constructor takes the target entry first and the source second; the task runs on
        // AsyncTask's thread pool and its outcome is read back with report().
        new RenameFileEntryTask(new FileEntry(to.getPath(), CloudProvider.FILE), context, callback,
                new FileEntry(from.getPath(), CloudProvider.FILE), Prefs.getPref("rootmode"))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static File write(File file, String text) throws Exception {
        // try-with-resources closes the stream before the file is returned, so later reads see
        // every byte.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        boolean reached = false;
        // The condition is checked before each wait, so a condition that already holds returns at
        // once; the assignment keeps the last result for the assertion. 500 rounds of 10 ms sleeps
        // give at least five seconds before it fails.
        for (int i = 0; i < 500 && !(reached = done.getAsBoolean()); i++) {
            // Runs the work posted to the main looper, so anything the tasks hand to the main
            // thread can finish while the test thread waits.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(reached);
    }

    private static LayoutElement row(File file) {
        // A listing row built from the file as it is at that moment: path, modification time, size
        // and directory flag. So it must be made just before the paste that uses it.
        return new LayoutElement(file.getPath(), file.lastModified(), file.length(), 0, file.isDirectory(), false, CloudProvider.FILE);
    }

    /** Pastes the rows into target as the fragment's onPathSelected does (mode 2 moves) and runs the service it starts. */
    private void paste(int mode, File target, List<LayoutElement> rows) throws InterruptedException {
        // Mode 2 becomes the move flag; any other mode copies.
        PasteTask task = new PasteTask(context, target.getPath(), mode == 2, rows, CloudProvider.FILE);
        TaskUtils.executeParallel(task, new Void[0]);
        Intent[] started = new Intent[1];
        // The test waits for the service intent that Robolectric records; a one-element array lets
        // the lambda hand that intent out.
        await(() -> (started[0] = shadowOf(context).getNextStartedService()) != null);
        // Robolectric does not run a started service on its own, so the service is built from that
        // intent and given one start command with flags 0 and start id 1.
        CopyAndMoveService service = Robolectric.buildService(CopyAndMoveService.class, started[0]).create().startCommand(0, 1).get();
        // Waits for status 2 or higher and then requires exactly 2, so any higher status ends the
        // wait and fails the test instead of timing out.
        await(() -> service.progress != null && service.progress.status >= 2);
        assertEquals(2, service.progress.status);
    }

    @Test
    public void createsRenamesCopiesMovesAndDeletesRealFiles() throws Exception {
        File folder = new File(root, "Photos");
        createDirectory(folder);
        assertEquals("onDone:true", report());
        assertTrue(folder.isDirectory());

        File note = new File(root, "note.txt");
        new CreateFileTask(context, new FileEntry(CloudProvider.FILE, root.getPath(), "note.txt", false), callback, Prefs.getPref("rootmode"))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        assertEquals("onDone:true", report());
        // The text is written after the create so that the rename and the copy can be checked by
        // reading it back.
        write(note, "hello");

        File renamed = new File(root, "letter.txt");
        rename(note, renamed);
        assertEquals("onDone:true", report());
        assertFalse(note.exists());
        assertEquals("hello", new String(Files.readAllBytes(renamed.toPath()), StandardCharsets.UTF_8));

        // Mode 1 copies: letter.txt appears in Photos and the source stays in root.
        paste(1, folder, Collections.singletonList(row(renamed)));
        File copy = new File(folder, "letter.txt");
        assertEquals("hello", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
        assertTrue(renamed.exists());

        File archive = new File(root, "Archive");
        archive.mkdirs();
        // Mode 2 moves the whole Photos folder, with the letter.txt copied into it, so Photos
        // leaves root and its file now sits under Archive.
        paste(2, archive, Collections.singletonList(row(folder)));
        assertFalse(folder.exists());
        assertTrue(new File(archive, "Photos/letter.txt").isFile());

        // A one-element array lets the anonymous listener hand its result out; null means
        // onDeleteFinished has not run yet, which await polls for.
        List<HybridFileParcelable>[] failed = new List[1];
        DeleteFilesTask delete = new DeleteFilesTask();
        delete.context = context;
        delete.elements = new ArrayList<>(Collections.singletonList(row(archive)));
        delete.listener = new DeleteFilesTask.DeleteListener() {
            public void onDeleteStarted() { }
            public void onDeleteFinished(List<HybridFileParcelable> failedFiles) { failed[0] = failedFiles; }
        };
        TaskUtils.executeParallel(delete, new Void[0]);
        await(() -> failed[0] != null);
        // An empty list of failed files means every file under Archive was deleted.
        assertTrue(failed[0].isEmpty());
        assertFalse(archive.exists());
    }

    @Test
    public void refusedNamesAndTakenNamesAreReportedAndNothingChanges() throws Exception {
        File taken = write(new File(root, "a.txt"), "a");
        File other = write(new File(root, "b.txt"), "b");

        // a name already in the folder, then a name with a slash in it
        rename(other, taken);
        // Renaming b.txt onto the existing a.txt reports onFailed.
        assertEquals("onFailed", report());
        createDirectory(taken);
        // Creating a folder at a path where the file a.txt already exists also reports onFailed.
        assertEquals("onFailed", report());
        createDirectory(new File(root, "a:b"));
        // The name a:b reports onExists; the reads below confirm that neither file's contents
        // changed.
        assertEquals("onExists", report());
        assertEquals("b", new String(Files.readAllBytes(other.toPath()), StandardCharsets.UTF_8));
        assertEquals("a", new String(Files.readAllBytes(taken.toPath()), StandardCharsets.UTF_8));

        // a paste onto a name that the folder holds asks first and starts nothing
        String[] asked = new String[1];
        // Pasting b.txt into the folder that already holds it, in copy mode, meets a name clash.
        PasteTask task = new PasteTask(context, root.getPath(), false, Collections.singletonList(row(other)), CloudProvider.FILE);
        task.taskListener = new TaskListener<PasteTask>() {
            public void onCancelled() { }
            public void onFinished() { }
            public void onItemsReady(PasteTask t, String destination, ArrayList<HybridFileParcelable> files, ArrayList<HybridFileParcelable> existing, String names) { asked[0] = names; }
        };
        TaskUtils.executeParallel(task, new Void[0]);
        await(() -> asked[0] != null);
        // names holds the one clashing name.
        assertEquals("b.txt", asked[0]);
        // No service intent was recorded, so nothing was copied.
        assertEquals(null, shadowOf(context).getNextStartedService());
    }
}
