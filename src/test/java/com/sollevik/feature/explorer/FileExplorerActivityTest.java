package com.sollevik.feature.explorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.fileops.StorageUtils;
import app.movecopy.FileExplorerFragment;
import com.jalnolin.adapters.data.LayoutElement;
import com.sollevik.DeviceStartRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The file manager's storage entry opens the explorer on a storage root, which lists the root's
 * files; a tap on a folder's row goes into it.
 */
@RunWith(DeviceStartRunner.class)
public class FileExplorerActivityTest {

    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<String> names(FileExplorerFragment fragment) {
        List<String> names = new ArrayList<>();
        for (Object item : fragment.adapter.items) {
            names.add(((LayoutElement) item).title);
        }
        return names;
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void theStorageRootIsListedAndAFolderClickGoesIntoIt() throws Exception {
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
        await(() -> fragment.adapter != null && names(fragment).contains("notes.txt"));
        assertTrue(names(fragment).contains("Music"));

        clickRow(fragment.recyclerView, names(fragment).indexOf("Music"));
        await(() -> names(fragment).contains("song.txt"));
        assertEquals(music.getAbsolutePath(), fragment.path);
        assertEquals(1, fragment.adapter.items.size());
    }
}
