/*
 * Runs one of several loading jobs picked by an action code: reloading the downloaded-file list,
 * delegating to m6_2.c, or, for any other code, reading the bookmark database into the activity's
 * DataUtils. The full load reads hidden paths, history, grid and list view modes, bookmarks, SMB
 * servers and SFTP servers in that order, and publishes each result on the shared DataUtils. It
 * then calls the activity's load listener, so the listener runs only after every section is in
 * place. RenameFileTask posts action 0 here after a successful rename.
 */
package app.browser.task;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import app.database3.BookmarkDatabase;
import app.explorer.utils.DataUtils;
import app.explorer.utils.PathCrypt;

import com.jalnolin.activities.LegacyMainActivity;
import com.googlecode.concurrenttrees.radix.ConcurrentRadixTree;
import com.googlecode.concurrenttrees.radix.node.concrete.DefaultCharArrayNodeFactory;
import com.googlecode.concurrenttrees.radix.node.concrete.voidvalue.VoidValue;
import com.inmobi.media.m6_2;
import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.LinkedList;

import one.browser.video.downloader.web.navigation.R;

/**
 * The type of target depends on action: DownloadedListPresenter for 0, m6_2 for 1,
 * LegacyMainActivity otherwise; a mismatched pair fails with ClassCastException.
 */
public final class DatabaseLoadTask implements Runnable {
    public final int action;
    public final Object target;

    public DatabaseLoadTask(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        switch(action) {
            case 1: m6_2.c((m6_2)target); break;
            // Reuses the presenter's own filterHolder, so the reload keeps the filter already in
            // effect.
            case 0: ((DownloadedListPresenter)target).loadWithFilter(((DownloadedListPresenter)target).filterHolder); break;
            default:
                // Hidden paths
                DataUtils logo = ((LegacyMainActivity)target).dataUtils;

                BookmarkDatabase dataBase = ((LegacyMainActivity)target).database;
                // The tree is filled completely first and only then assigned in one step under the
                // DataUtils lock, so code holding that lock sees the old set or the whole new one.
                ConcurrentRadixTree<VoidValue> hiddenPaths = new ConcurrentRadixTree<>(new DefaultCharArrayNodeFactory());

                Cursor cursor = dataBase.getReadableDatabase()
                        .query(BookmarkDatabase.tableName(BookmarkDatabase.Table.HIDDEN), null, null, null, null, null, null);
                // The loop body runs zero times on an empty table because moveToFirst returns
                // false.
                for (boolean t = cursor.moveToFirst(); t; t = cursor.moveToNext()) {
                    String hiddenPath = cursor.getString(cursor.getColumnIndex("path"));
                    hiddenPaths.put(hiddenPath, VoidValue.SINGLETON);
                }
                cursor.close();
                synchronized (logo) {
                    logo.hiddenFiles = hiddenPaths;
                }

                // History
                logo = ((LegacyMainActivity)target).dataUtils;
                dataBase = ((LegacyMainActivity)target).database;

                cursor = dataBase.getReadableDatabase()
                        .query(BookmarkDatabase.tableName(BookmarkDatabase.Table.HISTORY), null, null, null, null, null, null);
                // push inserts at the head, so rows read as A, B, C end up as C, B, A, with the
                // last stored row first.
                LinkedList<String> historyPaths = new LinkedList<>();
                for (boolean t = cursor.moveToFirst(); t; t = cursor.moveToNext()) {
                    String historyPath = cursor.getString(cursor.getColumnIndex("path"));
                    historyPaths.push(historyPath);
                }
                cursor.close();
                // The existing history list is cleared and refilled in place rather than replaced,
                // so holders of the same list object see the new contents; unlike the other
                // sections, this step takes no lock.
                LinkedList history = logo.history;
                history.clear();
                history.addAll(historyPaths);

                // Paths shown as grid
                logo = ((LegacyMainActivity)target).dataUtils;
                // getPaths may return null, which the check below treats as no entries.
                ArrayList<String> gridPaths = ((LegacyMainActivity)target).database.getPaths(BookmarkDatabase.Table.GRID);
                synchronized (logo) {
                    if (gridPaths != null) {
                        // Each grid path maps to view mode 1.
                        for (String gridPath: gridPaths)
                            logo.viewModes.put(gridPath, 1);
                    }
                }

                // Paths shown as list
                logo = ((LegacyMainActivity)target).dataUtils;
                ArrayList<String> listPaths = ((LegacyMainActivity)target).database.getPaths(BookmarkDatabase.Table.LIST);
                synchronized (logo) {
                    if (listPaths != null) {
                        // Each list path maps to view mode 0; a path stored in both tables ends as
                        // 0 because this pass runs after the grid pass.
                        for (String listPath: listPaths)
                            logo.viewModes.put(listPath, 0);
                    }
                }

                // Bookmarks
                logo = ((LegacyMainActivity)target).dataUtils;
                dataBase = ((LegacyMainActivity)target).database;

                cursor = dataBase.getReadableDatabase()
                        .query(BookmarkDatabase.tableName(BookmarkDatabase.Table.BOOKMARKS), null, null, null, null, null, null);

                boolean nextBookmark = cursor.moveToFirst();
                ArrayList<String[]> bookmarks = new ArrayList<>();
                while (nextBookmark) {
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    String path = cursor.getString(cursor.getColumnIndex("path"));
                    // Each bookmark is a two-element array, name first and path second; the server
                    // entries below use the same shape.
                    String[] bookmarkConfig = new String[]{name, path};
                    bookmarks.add(bookmarkConfig);
                    nextBookmark = cursor.moveToNext();
                }
                cursor.close();
                synchronized (logo) {
                    logo.bookmarks = bookmarks;
                }
                // Collects SMB entries first and SFTP entries second, and is handed to setServers
                // once both have been read.
                ArrayList<String[]> storages = new ArrayList<>();
                String name;
                String path;

                // SMB servers
                {
                    dataBase = ((LegacyMainActivity) target).database;

                    Context context = dataBase.context;
                    cursor = dataBase.getReadableDatabase()
                            .query(BookmarkDatabase.tableName(BookmarkDatabase.Table.SMB), null, null, null, null, null, null);
                    nextBookmark = cursor.moveToFirst();
                    ArrayList<String[]> smbList = new ArrayList<>();

                    while (nextBookmark) {
                        name = cursor.getString(cursor.getColumnIndex("name"));
                        path = cursor.getString(cursor.getColumnIndex("path"));
                        try {
                            // Every SMB path is decrypted before it is listed.
                            String decryptPath = PathCrypt.decrypt(path);
                            String[] temp = new String[]{name,decryptPath};
                            smbList.add(temp);
                            nextBookmark = cursor.moveToNext();
                        } catch (GeneralSecurityException e) {
                            e.printStackTrace();
                            Toast.makeText(context, context.getString(R.string.failed_smb_decrypt_path), Toast.LENGTH_LONG).show();
                            dataBase.deleteEntry(cursor.getString(cursor.getColumnIndex("name")), "");
                            nextBookmark = cursor.moveToNext();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(context, context.getString(R.string.failed_smb_decrypt_path), Toast.LENGTH_LONG).show();
                            dataBase.deleteEntry(cursor.getString(cursor.getColumnIndex("name")), "");
                            nextBookmark = cursor.moveToNext();
                        }
                    }
                    cursor.close();
                    storages.addAll(smbList);
                }
                // SFTP servers
                {
                    dataBase = ((LegacyMainActivity) target).database;

                    cursor = dataBase.getReadableDatabase()
                            .query(BookmarkDatabase.tableName(BookmarkDatabase.Table.SFTP), new String[]{"name", "path"}, null, null, null, null, "");

                    boolean firstSftpPath = cursor.moveToFirst();
                    ArrayList<String[]> sftpList = new ArrayList<>();

                    while (firstSftpPath) {
                        path = cursor.getString(cursor.getColumnIndex("path"));
                        // Part between the scheme and the host; a ':' in it means an encrypted password
                        String credentials = path.substring(6, path.lastIndexOf('@'));
                        try {
                            if (credentials.lastIndexOf(':') > 0) {
                                path = PathCrypt.decrypt(path);
                            }
                        } catch (IOException e) {
                            Log.e("SshClientUtils", "Error decrypting path", e);
                        } catch (GeneralSecurityException e) {
                            Log.e("SshClientUtils", "Error decrypting path", e);
                        }

                        if (path == null) {
                            Log.e("ERROR", "Error decrypting path");
                            Context context = dataBase.context;
                            Toast.makeText(context, context.getString(R.string.failed_smb_decrypt_path), Toast.LENGTH_LONG).show();
                            continue;
                        }
                        name = cursor.getString(cursor.getColumnIndex("name"));
                        String[] temp = new String[]{name, path};
                        sftpList.add(temp);
                        firstSftpPath = cursor.moveToNext();
                    }
                    cursor.close();
                    storages.addAll(sftpList);
                }
                ((LegacyMainActivity)target).dataUtils.setServers(storages);

                ((LegacyMainActivity)target).loadListener.onLoaded(); break;
        }
    }

}
