/*
 * Exercises the file explorer and the file manager's category screens on real files written under
 * the Robolectric storage root. Tests drive the screens only through clicks on laid-out views.
 * clickRow and longPress lay a list out tall enough to attach its rows, then act on an adapter
 * position, and names gives the list's titles in that same order. barButton lays out the whole
 * window so the bottom bar's buttons have real widths. await polls a condition while idling the
 * main looper, because listings, copies and scans finish on background threads. Several tests
 * clear static caches so the storage set up for that test is scanned afresh.
 */
package com.sollevik.feature.explorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.download.ui.DocumentsBrowserFragment;
import app.fileops.StorageUtils;
import app.media3.MediaFileManager;
import app.movecopy.FileExplorerFragment;
import com.jalnolin.asynchronous.services.CopyAndMoveService;
import com.jalnolin.adapters.data.LayoutElement;
import downloadmodel.ItemSource;
import downloadmodel.PendingFile;
import com.sollevik.DeviceStartRunner;
import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;
import one.browser.video.downloader.web.navigation.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The file manager's storage entry opens the explorer on a storage root, which lists the root's
 * files; a tap on a folder's row goes into it, and the create-file item's dialog saves a new file.
 * A folder's row counts its entries. A file copied from the bottom bar is pasted into another
 * folder by the paste bar's Paste, which hides the bar until the next Copy, and compressed there
 * the list stays in that folder, its title the folder's name. The bottom bar's Rename and Delete,
 * tapped on the laid-out screen, rename and delete a file.
 * A folder's info counts the files in it.
 * Each category tile of the file manager opens its list. In the APK list, the row below a
 * file deleted from its menu then acts on its own file; shown again after a stop, the list takes
 * in a file that the next scan finds.
 */
@RunWith(DeviceStartRunner.class)
public class FileExplorerActivityTest {

    /**
     * Up to 500 rounds each sleep 10 ms and then run the main looper, about 5 seconds in all. The
     * final assert fails the test if the condition never held.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Titles come out in adapter order, so a title's index in this list is its adapter position,
     * which longPress and clickRow rely on.
     */
    private static List<String> names(FileExplorerFragment fragment) {
        List<String> names = new ArrayList<>();
        for (Object item : fragment.adapter.items) {
            names.add(((LayoutElement) item).title);
        }
        return names;
    }

    /** The selection bar's button that reads the label, laid out on a 1080 px wide screen. */
    private static View barButton(FileExplorerActivity activity, FileExplorerFragment fragment, int label) {
        // Without an explicit 1080 by 1920 measure and layout the window has no size, every button
        // is 0 px wide, and the width assert below fails.
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        ArrayList<View> found = new ArrayList<>();
        // The match is the label inside a button; its parent is the view that takes the click.
        fragment.bottomBar.buttonContainer.findViewsWithText(found, activity.getString(label), View.FIND_VIEWS_WITH_TEXT);
        View button = (View) found.get(0).getParent();
        assertTrue(button.getWidth() > 0);
        return button;
    }

    private static void longPress(FileExplorerFragment fragment, String name) {
        // The list is given a 1080 by 4000 px frame so every row of these short lists has a
        // ViewHolder.
        fragment.recyclerView.measure(1080, 4000);
        fragment.recyclerView.layout(0, 0, 1080, 4000);
        // A name not in the list gives index -1. No holder exists for that position, so the test
        // fails with a null pointer.
        fragment.recyclerView.findViewHolderForAdapterPosition(names(fragment).indexOf(name)).itemView.performLongClick();
    }

    /**
     * The dialog must be showing an AlertDialog; its positive button is clicked directly.
     */
    private static void confirm(DialogFragment dialog) {
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(1080, 4000);
        list.layout(0, 0, 1080, 4000);
        // The helper lays the list out itself, since a position without a bound holder would give
        // null.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void theStorageRootIsListedAndAFolderClickGoesIntoIt() throws Exception {
        // The first root reported by StorageUtils is where the explorer opens, so the files are
        // written there.
        File root = new File(StorageUtils.getStorageRoots(RuntimeEnvironment.getApplication()).get(0));
        File music = new File(root, "Music");
        music.mkdirs();
        Files.write(new File(music, "song.txt").toPath(), "la".getBytes());
        Files.write(new File(root, "notes.txt").toPath(), "hello".getBytes());

        // As app.ui.StorageEntryClickListener opens it: Robolectric's one storage root is none of
        // the internal-storage paths that StorageUtils.getStorageType knows, so it is typed 2 (SD).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileExplorerActivity.class);
        intent.putExtra("intent_key_storage_mode", 1);
        FileExplorerActivity activity = Robolectric.buildActivity(FileExplorerActivity.class, intent).setup().get();
        FileExplorerFragment fragment = (FileExplorerFragment) activity.getCurrentFragment();
        // The adapter is null until the first listing lands, so the check guards it before reading
        // titles.
        await(() -> fragment.adapter != null && names(fragment).contains("notes.txt"));
        assertTrue(names(fragment).contains("Music"));
        RecyclerView list = fragment.recyclerView;
        list.measure(1080, 4000);
        list.layout(0, 0, 1080, 4000);
        TextView count = list.findViewHolderForAdapterPosition(names(fragment).indexOf("Music")).itemView.findViewById(R.id.tv_file_count);
        // Music holds only song.txt, so its row is expected to read "1 item".
        assertEquals("1 item", count.getText().toString());

        clickRow(fragment.recyclerView, names(fragment).indexOf("Music"));
        await(() -> names(fragment).contains("song.txt"));
        // Entering a folder updates the fragment's path. The single item shows the listing holds
        // only Music's own file.
        assertEquals(music.getAbsolutePath(), fragment.path);
        assertEquals(1, fragment.adapter.items.size());

        // Create file is in the title bar's overflow: its button, then the popup's row.
        ViewGroup bar = fragment.titleBar.buttonsContainer;
        // The overflow button is taken to be the title bar's last child; its popup holds the
        // create-file row.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        ArrayList<View> rows = new ArrayList<>();
        fragment.titleBar.popupWindow.getContentView().findViewsWithText(rows, activity.getString(R.string.menu_create_file), View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        // Idling commits the create dialog, which lives in the fragment's child manager, not the
        // activity's.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment create = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("CreateFileAndDirectoryDialogFragment");
        TextView save = create.getView().findViewById(R.id.fe_create_dialog_save_btn);
        assertEquals(activity.getString(R.string.save), save.getText().toString());
        ((EditText) create.getView().findViewById(R.id.fe_create_dialog_et_name)).setText("list.txt");
        save.performClick();
        // The file is written asynchronously, so the test polls the disk for it.
        await(() -> new File(music, "list.txt").isFile());
    }

    @Test
    public void aCopiedFileIsPastedIntoAnotherFolderByTappingPaste() throws Exception {
        File root = new File(StorageUtils.getStorageRoots(RuntimeEnvironment.getApplication()).get(0));
        File docs = new File(root, "Docs");
        docs.mkdirs();
        Files.write(new File(root, "memo.txt").toPath(), "hi".getBytes());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileExplorerActivity.class);
        intent.putExtra("intent_key_storage_mode", 1);
        FileExplorerActivity activity = Robolectric.buildActivity(FileExplorerActivity.class, intent).setup().get();
        FileExplorerFragment fragment = (FileExplorerFragment) activity.getCurrentFragment();
        await(() -> fragment.adapter != null && names(fragment).contains("memo.txt"));

        // A long press selects the file; the bottom bar's Copy stages it and shows the paste bar.
        longPress(fragment, "memo.txt");
        // Copy is matched by the label string from io.bidmachine.R, and this string must equal
        // what the bar shows.
        barButton(activity, fragment, io.bidmachine.R.string.copy).performClick();
        TextView paste = activity.findViewById(R.id.tv_paste);
        assertEquals(activity.getString(R.string.paste), paste.getText().toString());
        assertEquals(View.VISIBLE, fragment.copyAndMoveBottomView.getVisibility());
        // The looper is drained before navigating so the copy state settles while the paste bar
        // stays up.
        shadowOf(Looper.getMainLooper()).idle();
        clickRow(fragment.recyclerView, names(fragment).indexOf("Docs"));
        await(() -> docs.getAbsolutePath().equals(fragment.path));
        // Each getNextStartedService call removes the intent it returns, so this empty loop
        // empties the queue. Any service found next then comes from the paste.
        while (shadowOf(activity).getNextStartedService() != null) { } // those started before the paste
        activity.findViewById(R.id.ll_paste).performClick();
        assertEquals(View.GONE, fragment.copyAndMoveBottomView.getVisibility());
        // The system starts the copy service that the paste hands the file to.
        Intent[] started = new Intent[1];
        await(() -> started[0] != null || (started[0] = shadowOf(activity).getNextStartedService()) != null);
        // Robolectric records started services without running them. The test builds the copy
        // service and sends it the captured intent itself, with flags 0 and start id 1.
        Robolectric.buildService(CopyAndMoveService.class, started[0]).create().startCommand(0, 1);
        await(() -> new File(docs, "memo.txt").isFile() && names(fragment).contains("memo.txt"));
        // Copying leaves the source file in the root.
        assertTrue(new File(root, "memo.txt").isFile());
        // The paste bar stays hidden once the copy finishes. The next Copy below shows it again,
        // and Cancel clears that staged copy before compressing.
        assertEquals(View.GONE, fragment.copyAndMoveBottomView.getVisibility());
        longPress(fragment, "memo.txt");
        barButton(activity, fragment, io.bidmachine.R.string.copy).performClick();
        assertEquals(View.VISIBLE, fragment.copyAndMoveBottomView.getVisibility());
        activity.findViewById(R.id.ll_cancel).performClick();

        // Compress, from the bar's More, leaves the list in Docs with the archive in it.
        longPress(fragment, "memo.txt");
        barButton(activity, fragment, R.string.more).performClick();
        ArrayList<View> rows = new ArrayList<>();
        fragment.bottomBar.popupWindow.getContentView().findViewsWithText(rows, activity.getString(R.string.menu_compress), View.FIND_VIEWS_WITH_TEXT);
        ((View) rows.get(0).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The compress dialog sits in the activity's manager, while the rename, delete and create
        // dialogs use the fragment's child manager.
        confirm((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CompressDialogFragment"));
        await(() -> names(fragment).contains("memo.txt.zip"));
        // After the archive appears, the list must still be in Docs, with Docs as the title bar's
        // title.
        assertEquals(docs.getAbsolutePath(), fragment.path);
        assertEquals("Docs", fragment.titleBar.title);
    }

    @Test
    public void theSelectionBarsRenameAndDeleteAreTapped() throws Exception {
        File root = new File(StorageUtils.getStorageRoots(RuntimeEnvironment.getApplication()).get(0));
        Files.write(new File(root, "draft.txt").toPath(), "a".getBytes());
        Files.write(new File(root, "old.txt").toPath(), "b".getBytes());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileExplorerActivity.class);
        intent.putExtra("intent_key_storage_mode", 1);
        FileExplorerActivity activity = Robolectric.buildActivity(FileExplorerActivity.class, intent).setup().get();
        FileExplorerFragment fragment = (FileExplorerFragment) activity.getCurrentFragment();
        await(() -> fragment.adapter != null && names(fragment).contains("old.txt"));

        longPress(fragment, "draft.txt");
        barButton(activity, fragment, R.string.rename).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment rename = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("RenameDialogFragment");
        ((EditText) rename.getDialog().findViewById(R.id.et_name)).setText("final.txt");
        confirm(rename);
        // Both conditions together show the entry was replaced, not copied under the new name.
        await(() -> names(fragment).contains("final.txt") && !names(fragment).contains("draft.txt"));

        longPress(fragment, "old.txt");
        barButton(activity, fragment, R.string.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm((DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("DeleteDialogFragment"));
        // The file must be gone from disk and from the listing.
        await(() -> !new File(root, "old.txt").exists() && !names(fragment).contains("old.txt"));
    }

    @Test
    public void aFoldersInfoCountsTheFilesInIt() throws Exception {
        File root = new File(StorageUtils.getStorageRoots(RuntimeEnvironment.getApplication()).get(0));
        File photos = new File(root, "Photos");
        photos.mkdirs();
        Files.write(new File(photos, "a.txt").toPath(), "a".getBytes());
        Files.write(new File(photos, "b.txt").toPath(), "b".getBytes());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileExplorerActivity.class);
        intent.putExtra("intent_key_storage_mode", 1);
        FileExplorerActivity activity = Robolectric.buildActivity(FileExplorerActivity.class, intent).setup().get();
        FileExplorerFragment fragment = (FileExplorerFragment) activity.getCurrentFragment();
        await(() -> fragment.adapter != null && names(fragment).contains("Photos"));

        // Info, under the bar's More, shows the selected folder's file count.
        longPress(fragment, "Photos");
        barButton(activity, fragment, R.string.more).performClick();
        ArrayList<View> rows = new ArrayList<>();
        fragment.bottomBar.popupWindow.getContentView().findViewsWithText(rows, activity.getString(R.string.info), View.FIND_VIEWS_WITH_TEXT);
        ((View) rows.get(0).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View info = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PropertyDialogFragment")).getView();
        // The size row is expected to be visible when a folder is selected.
        assertEquals(View.VISIBLE, info.findViewById(R.id.folder_info_size_row).getVisibility());
        TextView count = info.findViewById(R.id.info_total_file);
        // The file count fills in asynchronously, so its text is polled until it reads "2", one
        // for each file in Photos.
        await(() -> "2".equals(count.getText().toString()));
    }

    @Test
    public void eachCategoryTileOpensItsList() {
        // Adds the "emulated" directory as external storage so the file manager has a primary
        // volume.
        ShadowEnvironment.addExternalDir("emulated"); // the device's primary storage volume
        FileManagerActivity files = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
        // Image, audio, documents, zip, APK and downloads (3, recent video, has its own screen).
        for (int tile : new int[]{2, 4, 5, 6, 7, 8}) {
            clickRow(files.recyclerView, tile);
            // This call removes the intent it returns, so each loop pass reads only the intent its
            // own tile started.
            ShadowActivity.IntentForResult started = shadowOf(files).getNextStartedActivityForResult();
            FileBrowserActivity list = Robolectric.buildActivity(FileBrowserActivity.class, started.intent).setup().get();
            Fragment shown = list.getSupportFragmentManager().findFragmentByTag("file_browser");
            // The list's view must be a direct child of fragment_container, which shows the
            // fragment was placed into that container.
            assertEquals(list.findViewById(R.id.fragment_container), shown.getView().getParent());
        }
    }

    /** Turned, a category's screen comes back with its one list, not a second one over it. */
    @Test
    public void aTurnedCategoryScreenKeepsOneList() {
        ShadowEnvironment.addExternalDir("emulated");
        FileManagerActivity files = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
        clickRow(files.recyclerView, 2);
        Intent images = shadowOf(files).getNextStartedActivityForResult().intent;
        ActivityController<FileBrowserActivity> list = Robolectric.buildActivity(FileBrowserActivity.class, images).setup();
        list.recreate();
        ViewGroup container = list.get().findViewById(R.id.fragment_container);
        // A single child after recreate() shows the restored fragment is not joined by a second
        // one stacked over it.
        assertEquals(1, container.getChildCount());
    }

    /** After a file is deleted from its menu, a long-press on the row that moved up selects that row's file. */
    @Test
    public void theRowBelowADeletedFileSelectsItsOwnFile() throws Exception {
        ShadowEnvironment.addExternalDir("emulated");
        File root = Environment.getExternalStorageDirectory();
        Files.write(new File(root, "a.apk").toPath(), "a".getBytes());
        Files.write(new File(root, "b.apk").toPath(), "b".getBytes());
        // The storages and their files are looked up anew for this test's storage.
        app.file2.StorageUtils.cachedStorages = null;
        MediaFileManager.instance = null;
        FileManagerActivity files = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
        clickRow(files.recyclerView, 7); // APK
        FileBrowserActivity list = Robolectric.buildActivity(FileBrowserActivity.class, shadowOf(files).getNextStartedActivityForResult().intent).setup().get();
        DocumentsBrowserFragment documents = (DocumentsBrowserFragment) list.getSupportFragmentManager().findFragmentByTag("file_browser");
        // The two APK files give 3 adapter items. The assert at the end reads the file at position
        // 1 from groups.get(0).items.get(0), so position 0 is not a file row.
        await(() -> documents.adapter != null && documents.adapter.getItemCount() == 3);
        RecyclerView rows = documents.recyclerView;
        rows.measure(1080, 4000);
        rows.layout(0, 0, 1080, 4000);
        // img_more on position 1 opens that file's menu, which is a bottom sheet in the fragment's
        // child manager.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView menu = ((DialogFragment) documents.getChildFragmentManager().findFragmentByTag("MenuBottomSheetDialogFragment")).requireView().findViewById(R.id.rv_menu_options);
        menu.measure(1080, 4000);
        menu.layout(0, 0, 1080, 4000);
        ArrayList<View> delete = new ArrayList<>();
        menu.findViewsWithText(delete, list.getString(R.string.delete), View.FIND_VIEWS_WITH_TEXT);
        ((View) delete.get(0).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation is registered in the activity's fragment manager under this tag.
        DialogFragment confirm = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("DeleteDownloadingTaskDialogFragment");
        confirm.requireView().findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One file removed leaves 2 items.
        assertEquals(2, documents.adapter.getItemCount());

        // Laying out again rebinds the rows, so position 1 now shows the file that moved up.
        rows.measure(1080, 4000);
        rows.layout(0, 0, 1080, 4000);
        rows.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        PendingFile left = (PendingFile) ((ItemSource) documents.adapter.groups.get(0)).items.get(0);
        // The long press must mark the first remaining file pending, not the one that was deleted.
        assertTrue(left.pending);
    }

    /** Stopped and shown again, the APK list still follows a scan: a file added meanwhile is listed. */
    @Test
    public void aListShownAgainAfterStopFollowsTheNextScan() throws Exception {
        ShadowEnvironment.addExternalDir("emulated");
        File root = Environment.getExternalStorageDirectory();
        Files.write(new File(root, "a.apk").toPath(), "a".getBytes());
        app.file2.StorageUtils.cachedStorages = null;
        MediaFileManager.instance = null;
        FileManagerActivity files = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
        clickRow(files.recyclerView, 7); // APK
        ActivityController<FileBrowserActivity> list = Robolectric.buildActivity(FileBrowserActivity.class, shadowOf(files).getNextStartedActivityForResult().intent).setup();
        DocumentsBrowserFragment documents = (DocumentsBrowserFragment) list.get().getSupportFragmentManager().findFragmentByTag("file_browser");
        // One APK file gives 2 adapter items, one more than the number of files.
        await(() -> documents.adapter != null && documents.adapter.getItemCount() == 2);
        // Runs the screen through a full pause, stop, restart and resume before the new file
        // appears.
        list.pause().stop().restart().resume();
        Files.write(new File(root, "b.apk").toPath(), "b".getBytes());
        // A forced scan with a no-op callback; the list is expected to pick up b.apk from it on
        // its own.
        MediaFileManager.getInstance().scan(true, (recent, found) -> { });
        await(() -> documents.adapter.getItemCount() == 3);
    }
}
