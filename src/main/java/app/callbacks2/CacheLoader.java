/*
 * Fills the activity's DataUtils caches from BookmarkDatabase when kind is 0. It reads hidden
 * paths, history, grid and list view modes, bookmarks, and saved SMB and SFTP servers, in that
 * order. Each table is read completely into a new collection before it is stored, and several of
 * the stores happen while holding the DataUtils monitor. Once every cache is filled, the
 * activity's loadListener is told through onLoaded. Any other kind only shows a server-list load
 * failure toast.
 */
package app.callbacks2;

import app.database3.BookmarkDatabase;
import app.media.MediaCallbackAdapter;
import app.explorer.utils.DataUtils;
import app.explorer.utils.PathCrypt;

import com.googlecode.concurrenttrees.radix.ConcurrentRadixTree;
import com.googlecode.concurrenttrees.radix.node.concrete.DefaultCharArrayNodeFactory;
import com.googlecode.concurrenttrees.radix.node.concrete.voidvalue.VoidValue;
import com.jalnolin.activities.LegacyMainActivity;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.LinkedList;

import one.browser.video.downloader.web.navigation.R;

public final class CacheLoader implements Runnable {
  public final int kind;
  public final LegacyMainActivity owner;

  public CacheLoader(LegacyMainActivity owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        {
          LegacyMainActivity checker = this.owner;
          DataUtils hiddenCache = checker.dataUtils;
          BookmarkDatabase database = checker.database;
          database.getClass();
          // The tree acts as a set: each path maps to the shared VoidValue marker. An empty table
          // leaves it empty because moveToFirst returns false.
          ConcurrentRadixTree<VoidValue> hiddenPaths = new ConcurrentRadixTree<VoidValue>(new DefaultCharArrayNodeFactory());
          Cursor hiddenCursor = database.getReadableDatabase().query(BookmarkDatabase.tableName(BookmarkDatabase.Table.HIDDEN), null, null, null, null, null, null);
          for (boolean hasNext = hiddenCursor.moveToFirst(); hasNext; hasNext = hiddenCursor.moveToNext())
            hiddenPaths.put(hiddenCursor.getString(hiddenCursor.getColumnIndex("path")), VoidValue.SINGLETON);
          hiddenCursor.close();
          // The finished tree is published in one assignment under the lock, so readers
          // synchronized on the same DataUtils see either the old set or the full new one.
          synchronized (hiddenCache) {
            hiddenCache.hiddenFiles = hiddenPaths;
          }
          DataUtils historyCache = checker.dataUtils;
          Cursor historyCursor = checker.database.getReadableDatabase().query(BookmarkDatabase.tableName(BookmarkDatabase.Table.HISTORY), null, null, null, null, null, null);
          LinkedList<String> historyPaths = new LinkedList<String>();
          for (boolean hasNext = historyCursor.moveToFirst(); hasNext; hasNext = historyCursor.moveToNext())
            historyPaths.push(historyCursor.getString(historyCursor.getColumnIndex("path")));
          historyCursor.close();
          LinkedList<String> history = historyCache.history;
          // The existing history list is cleared and refilled in place rather than replaced.
          history.clear();
          history.addAll(historyPaths);
          DataUtils gridCache = checker.dataUtils;
          ArrayList<String> gridPaths = checker.database.getPaths(BookmarkDatabase.Table.GRID);
          synchronized (gridCache) {
            // getPaths may return null, which adds nothing. Grid paths map to 1 and list paths to
            // 0; because the list table runs second, a path stored in both tables ends at 0.
            // viewModes is never cleared, so keys absent from both tables stay.
            if (gridPaths != null)
              for (String path : gridPaths)
                gridCache.viewModes.put(path, Integer.valueOf(1));
          }
          DataUtils listCache = checker.dataUtils;
          ArrayList<String> listPaths = checker.database.getPaths(BookmarkDatabase.Table.LIST);
          synchronized (listCache) {
            if (listPaths != null)
              for (String path : listPaths)
                listCache.viewModes.put(path, Integer.valueOf(0));
          }
          DataUtils bookmarkCache = checker.dataUtils;
          Cursor bookmarkCursor = checker.database.getReadableDatabase().query(BookmarkDatabase.tableName(BookmarkDatabase.Table.BOOKMARKS), null, null, null, null, null, null);
          boolean hasBookmark = bookmarkCursor.moveToFirst();
          ArrayList<String[]> bookmarks = new ArrayList<String[]>();
          while (hasBookmark) {
            // Each bookmark is stored as a two-element array of name, then path.
            bookmarks.add(new String[] { bookmarkCursor.getString(bookmarkCursor.getColumnIndex("name")), bookmarkCursor.getString(bookmarkCursor.getColumnIndex("path")) });
            hasBookmark = bookmarkCursor.moveToNext();
          }
          bookmarkCursor.close();
          synchronized (bookmarkCache) {
            bookmarkCache.bookmarks = bookmarks;
          }
          // servers collects SMB entries first and SFTP entries after them, in one list handed to
          // setServers.
          ArrayList<String[]> servers = new ArrayList<String[]>();
          BookmarkDatabase smbDatabase = checker.database;
          Context context = smbDatabase.context;
          Cursor smbCursor = smbDatabase.getReadableDatabase().query(BookmarkDatabase.tableName(BookmarkDatabase.Table.SMB), null, null, null, null, null, null);
          boolean hasSmb = smbCursor.moveToFirst();
          ArrayList<String[]> smbServers = new ArrayList<String[]>();
          while (hasSmb) {
            try {
              // If a row fails to decrypt, the user gets a toast, the saved server of that name is
              // deleted and the row is skipped. The cursor must advance before continue, or the
              // loop never ends.
              smbServers.add(new String[] { smbCursor.getString(smbCursor.getColumnIndex("name")), PathCrypt.decrypt(smbCursor.getString(smbCursor.getColumnIndex("path"))) });
            } catch (GeneralSecurityException | IOException e) {
              e.printStackTrace();
              Toast.makeText(context, context.getString(R.string.saved_connection_decrypt_failed), 1).show();
              smbDatabase.deleteEntry(smbCursor.getString(smbCursor.getColumnIndex("name")), "");
              hasSmb = smbCursor.moveToNext();
              continue;
            }
            hasSmb = smbCursor.moveToNext();
          }
          smbCursor.close();
          servers.addAll(smbServers);
          BookmarkDatabase sftpDatabase = checker.database;
          // Only name and path are fetched here, in ascending _id order, and SFTP servers keep
          // that order.
          Cursor sftpCursor = sftpDatabase.getReadableDatabase().query(BookmarkDatabase.tableName(BookmarkDatabase.Table.SFTP), new String[] { "name", "path" }, null, null, null, null, "_id");
          boolean hasSftp = sftpCursor.moveToFirst();
          ArrayList<String[]> sftpServers = new ArrayList<String[]>();
          while (hasSftp) {
            String path = sftpCursor.getString(sftpCursor.getColumnIndex("path"));
            // user info between the 6-character scheme prefix and the last '@'
            String userInfo = path.substring(6, path.lastIndexOf('@'));
            try {
              // Only a path whose user info has a colon after its first character is decrypted;
              // others are kept as stored. If decrypt throws, path keeps its stored value and the
              // row is still added.
              if (userInfo.lastIndexOf(':') > 0)
                path = PathCrypt.decrypt(path);
            } catch (IOException | GeneralSecurityException e) {
              Log.e("SshClientUtils", "Error decrypting path", e);
            }
            // path is null here only when decrypt returned null. Such rows get a toast and are
            // skipped, without being deleted.
            if (path == null) {
              Log.e("ERROR", "Error decrypting path: " + sftpCursor.getString(sftpCursor.getColumnIndex("path")));
              Context sftpContext = sftpDatabase.context;
              Toast.makeText(sftpContext, sftpContext.getString(R.string.saved_connection_decrypt_failed), 1).show();
              hasSftp = sftpCursor.moveToNext();
              continue;
            }
            sftpServers.add(new String[] { sftpCursor.getString(sftpCursor.getColumnIndex("name")), path });
            hasSftp = sftpCursor.moveToNext();
          }
          sftpCursor.close();
          servers.addAll(sftpServers);
          checker.dataUtils.setServers(servers);
          // Called only after every table has been read and stored.
          checker.loadListener.onLoaded();
          return;
        }
      default:
        {
          LegacyMainActivity checker = this.owner;
          MediaCallbackAdapter.showToast(checker, R.string.server_list_load_failed, checker, 0);
          return;
        }
    }
  }
}
