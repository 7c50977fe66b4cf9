package com.jalnolin.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalnolin.activities.superclasses.BasicActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.regex.Pattern;

import app.browser.task.DatabaseLoadTask;
import app.database3.BookmarkDatabase;
import app.explorer.utils.DataUtils;
import app.movecopy.FileListFragment;
import app.vault.transfer.CloudProvider;
import jcifs.smb.SmbFile;

import one.browser.video.downloader.web.navigation.R;

/**
 * The file manager's main screen. The file list, dialogs and background tasks of the file manager
 * reach it through its activity: they read its lists database and preferences, hand it a path or a
 * URL to open, leave a pending paste or import on it, and show their toasts through it. Its status
 * line shows the folder that is open.
 */
public class LegacyMainActivity extends BasicActivity {

    /** Characters that a file or folder name may not hold. */
    public static final Pattern PATTERN = Pattern.compile("[\\\\/:*?\"<>|]");

    /** Told when the lists of the database have been read into memory. */
    public interface LoadListener {
        void onLoaded();
    }

    /** The home entries of the file manager's menu; reset() puts them back to their start state. */
    public interface HomeMenu {
        void reset();
    }

    /** Visited and hidden paths, list/grid folders, bookmarks and the saved SMB/SFTP servers. */
    public BookmarkDatabase database;
    /** Those lists in memory, filled by DatabaseLoadTask (action 2), which then calls loadListener. */
    public final DataUtils dataUtils = DataUtils.Holder.INSTANCE;
    public SharedPreferences sharedPreferences;
    public LoadListener loadListener;
    /** This screen has no drawer, so no home menu is set on it. */
    public HomeMenu homeMenu;

    /** The folder shown, and where it is (a CloudProvider ordinal). */
    public String currentPath;
    public int openMode = CloudProvider.FILE.ordinal();

    /** Files and operation (paste, copy, ...) that wait for write access to the target folder. */
    public ArrayList pendingFiles;
    public int pendingOperation = -1;
    /** An import that waits for the target folder: the source, the target and the action. */
    public String sourcePath;
    public String targetPath;
    public int pendingAction = -1;

    /** Deletes the files that the user confirmed in the delete dialog. */
    public final FileHandler fileHandler = new FileHandler();

    /** The app bar that the fragments shown here title (app.appslist.AppListFragment); this screen's
     * layout has none, so its toolbar stays null. */
    public final AppBar binding = new AppBar();
    /** The floating action menu whose button the fragments shown here hide; this screen has none. */
    public FloatingMenu floatingMenu;

    public static final class AppBar {
        public Toolbar toolbar;
    }

    public static final class FloatingMenu {
        public FloatingActionButton menuButton;

        public FloatingActionButton getMenuButton() {
            return menuButton;
        }
    }

    /** The cloud accounts shown; the cloud client lists no account of its own. */
    private final LinkedHashSet<CloudProvider> cloudConnections = new LinkedHashSet<>();

    private TextView statusTitle;
    private TextView statusDetail;
    private ProgressBar statusProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legacy_main);
        statusTitle = findViewById(R.id.status_title);
        statusDetail = findViewById(R.id.status_detail);
        statusProgress = findViewById(R.id.status_progress);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        database = new BookmarkDatabase(this);
        loadListener = () -> runOnUiThread(() -> updateStatus(titleOf(currentPath), currentPath, false));
        new Thread(new DatabaseLoadTask(this, 2)).start();
        Uri data = getIntent().getData();
        if (data != null && data.getPath() != null) {
            openPath(data.getPath());
        } else {
            openDefaultPage();
        }
    }

    /** The tabbed file list among this screen's fragments, or null when it shows none. */
    public FileListFragment getFileList() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FileListFragment) {
                return (FileListFragment) fragment;
            }
        }
        return null;
    }

    /** Opens the start folder: the primary storage. */
    public void openDefaultPage() {
        openPath(Environment.getExternalStorageDirectory().getPath());
    }

    /** The accent colour that the file manager's dialogs take. */
    public int getAccentColor() {
        return ContextCompat.getColor(this, R.color.accent);
    }

    /** Shows a title and a detail line, with the progress wheel while busy; empty texts clear it. */
    public void updateStatus(String title, String detail, boolean busy) {
        statusTitle.setText(title);
        statusDetail.setText(detail);
        statusProgress.setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    /** A boolean preference of the file manager; false when it was never set. */
    public boolean getBooleanPreference(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    /** Opens a URL (a file:// URL for local files) in the app that handles its type. */
    public void openUrl(String url) {
        Uri uri = Uri.parse(url);
        String extension = MimeTypeMap.getFileExtensionFromUrl(url).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type != null ? type : "*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, titleOf(url)));
    }

    /**
     * Opens a path: a folder (local or smb://) becomes the current folder and goes into the history;
     * a local file is opened in its app.
     */
    public void openPath(String path) {
        File file = new File(path);
        if (!path.startsWith("smb:/") && file.isFile()) {
            openUrl(Uri.fromFile(file).toString());
            return;
        }
        currentPath = path;
        openMode = CloudProvider.FILE.ordinal();
        database.insert(BookmarkDatabase.Table.HISTORY, null, path, null, null);
        updateStatus(titleOf(path), path, false);
    }

    /** Opens a computer found on the network by its address, as an SMB server. */
    public void openComputer(String name, String address, boolean edit) {
        openSmb(name, "smb://" + address + "/", edit);
    }

    /**
     * Connects to an SMB path (smb://[user[:password]@]host/[share/]) off the main thread and opens
     * it once it answers. edit tells a saved server (from the drawer) from a computer just found.
     */
    public void openSmb(String name, String path, boolean edit) {
        updateStatus(name, path, true);
        new Thread(() -> {
            boolean reached;
            try {
                new SmbFile(path).list();
                reached = true;
            } catch (Exception e) {
                reached = false;
            }
            final boolean answered = reached;
            runOnUiThread(() -> {
                if (answered) {
                    openPath(path);
                } else {
                    updateStatus(name, getString(R.string.smb_not_reached), false);
                }
            });
        }).start();
    }

    /** Shows a cloud account again (after signing in to it once more). */
    public void addCloudConnection(CloudProvider provider) {
        cloudConnections.add(provider);
        updateStatus(provider.name(), currentPath, false);
    }

    /** Drops a cloud account whose client no longer connects. */
    public void deleteCloudConnection(CloudProvider provider) {
        cloudConnections.remove(provider);
    }

    /** Deletes files and folder trees off the main thread, then shows the folder again. */
    public final class FileHandler {
        public void delete(File file) {
            updateStatus(file.getName(), file.getPath(), true);
            new Thread(() -> {
                deleteTree(file);
                runOnUiThread(() -> updateStatus(titleOf(currentPath), currentPath, false));
            }).start();
        }

        private void deleteTree(File file) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteTree(child);
                }
            }
            file.delete();
        }
    }

    private static String titleOf(String path) {
        if (path == null) {
            return "";
        }
        String trimmed = path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path;
        return trimmed.substring(trimmed.lastIndexOf('/') + 1);
    }
}
