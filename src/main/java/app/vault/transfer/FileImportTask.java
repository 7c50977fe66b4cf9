/*
 * Performs one of several file and vault jobs chosen by mode, and casts the four Object slots
 * differently for each job. Mode 2 copies each content URI into a target folder, picking how to
 * write from the folder's detected storage type: document access for local files, external files,
 * document trees, or an upload through a cloud client. It then toasts the single imported path or
 * the count. The default mode moves vault file records to another folder, adjusts both folders'
 * child counts and cover files, and posts the tallies to the presenter on the main thread. Mode 0
 * stores source and target paths on the host activity and opens the target.
 */
package app.vault.transfer;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.Toast;

import app.browser.task.PresenterActionTask;
import com.jalnolin.activities.LegacyMainActivity;
import app.cloud.CloudPaths;
import app.dispatch4.ActionRunnable8;
import app.dispatch4.DispatchRunnable11;
import app.dispatch4.DispatchRunnable9;
import app.file.FileItem;
import app.file.SafFileUtils;
import app.log2.MainThreadRunner;
import app.notices.FileExistsNotice;
import app.notices.UnsupportedTargetNotice;
import app.vault.DisplaySettings;
import app.vault.db.VaultFileDao;
import app.vault.db.VaultFolderDao;
import app.view2.ProgressView;

import app.external.ExternalFile;

import androidx.documentfile.provider.DocumentFile;

import app.remote.CloudClient;

import com.belnorex.models.VaultFileInfo;
import com.belnorex.presenters.SelectFoldersPresenter;

import io.bidmachine.media3.exoplayer.source.LoadEventInfo;
import io.bidmachine.media3.exoplayer.source.MediaLoadData;
import io.bidmachine.media3.exoplayer.source.MediaSourceEventListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class FileImportTask implements Runnable
{
    /**
     * The slots hold different types per mode, and each branch of run casts them itself. A caller
     * must pass the types that mode expects, or the cast throws ClassCastException.
     */
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int mode;

    public FileImportTask( Object owner, Object first, Object second, Object third, int mode )
    {
        this.mode = mode;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public void run()
    {
        switch ( this.mode )
        {
            case 0:
            {
                ActivityHost.TaskListener listener = (ActivityHost.TaskListener) this.owner;
                Toast toast = (Toast) this.first;
                if ( toast != null )
                {
                    toast.cancel();
                }
                ActivityHost host = listener.host;
                // The holder's source path, target path and pendingAction are all set before
                // openPath runs, so they are already in place when the target is opened.
                host.holder.sourcePath = ((FileItem) this.second).getPath();
                String targetPath = ((FileItem) this.third).getPath();
                LegacyMainActivity holder = host.holder;
                holder.targetPath = targetPath;
                holder.pendingAction = 4;
                host.openPath( targetPath );
                return;
            }
            case 1:
            {
                String targetPath = (String) this.second;
                String filename = (String) this.third;
                com.applovin.impl.h_2.a( (com.applovin.impl.h_2) this.owner, (com.applovin.impl.h_2.b_2) this.first, targetPath, filename );
                return;
            }
            case 2:
            {
                // In mode 2, owner is the list of URIs to import, first is the resolver, second is
                // the activity used as context, and third is the target folder path.
                ArrayList pendingUris = (ArrayList) this.owner;
                ContentResolver resolver = (ContentResolver) this.first;
                LegacyMainActivity activity = (LegacyMainActivity) this.second;
                String targetFolder = (String) this.third;
                // Collects one path per file that was written or uploaded. Its size and first
                // entry drive the closing toast.
                ArrayList importedPaths = new ArrayList();
                for ( Object uriObj : pendingUris )
                {
                    Uri uri = (Uri) uriObj;
                    BufferedInputStream in = null;
                    // If the resolver cannot open a URI, that URI is skipped and the loop moves on
                    // to the next one.
                    try
                    {
                        in = new BufferedInputStream( resolver.openInputStream( uri ) );
                    }
                    catch ( FileNotFoundException e )
                    {
                        e.printStackTrace();
                        continue;
                    }

                    // Remembers the list size so the IOException handler can tell whether this URI
                    // already added a path. For example, with 2 entries before, an added path
                    // makes 3, and a failed copy removes it to leave 2 again.
                    int importedBefore = importedPaths.size();
                    BufferedOutputStream out = null;
                    try {
                        // Uses the document's display name when there is one, and falls back to
                        // the URI's last path segment otherwise.
                        String fileName = DocumentFile.fromSingleUri( activity, uri ).getName();
                        if ( fileName == null )
                        {
                            fileName = uri.getLastPathSegment();
                        }

                        // Keeps only the part after the last slash, so "a/b/c.png" (last slash at
                        // index 3) becomes "c.png" and the file lands directly in the target
                        // folder.
                        if (fileName.contains("/")) {
                            int splashIndex = fileName.lastIndexOf('/');
                            fileName = fileName.substring(splashIndex + 1);
                        }

                        // "." or ".." would name the folder itself or its parent, so such a URI is
                        // skipped. The finally block still closes its input stream.
                        if ( fileName.equals( "." ) || fileName.equals( ".." ) )
                        {
                            continue;
                        }

                        String path = targetFolder + "/" + fileName;
                        CloudClients clients = CloudClients.Holder.INSTANCE;
                        // The target folder is typed with an unknown provider, and detectType
                        // fills in its storage type. That type's ordinal selects the write
                        // strategy below.
                        FileItem folderItem = new FileItem( CloudProvider.UNKNOWN, targetFolder );
                        folderItem.detectType( activity );

                        // ordinal of the storage type detected for the target folder
                        switch ( folderItem.type.ordinal() )
                        {
                            // Types 1 and 5 write a plain file path through document access. If
                            // the parent directory is not writable, a notice is posted and return
                            // ends the whole task: later URIs are not imported and no summary
                            // toast is shown.
                            case 1:
                            case 5:
                            {
                                File file = new File( path );
                                File parentDir = file.getParentFile();

                                if ( !SafFileUtils.canWriteInDirectory( activity.getApplicationContext(), parentDir ) )
                                {
                                    MainThreadRunner.post( new ActionRunnable8( activity, 28 ) );
                                    return;
                                }
                                DocumentFile docFile = SafFileUtils.getDocumentFile( activity.getApplicationContext(), file, false );

                                // getDocumentFile can return null, in which case a document
                                // wrapping the plain file is used instead.
                                if(docFile == null)
                                    docFile = DocumentFile.fromFile(file);

                                // An existing file with content stops the task, while an existing
                                // empty file is written over.
                                if ( docFile.exists() && docFile.length() > 0 )
                                {
                                    MainThreadRunner.post( new DispatchRunnable11( activity, 28 ) );
                                    return;
                                }

                                out = new BufferedOutputStream(resolver.openOutputStream( docFile.getUri() ) );
                                // The path is added before any bytes are copied, and the
                                // IOException handler takes it back out if the copy fails.
                                importedPaths.add( file.getPath() );
                                break;
                            }
                            case 2:
                            {
                                ExternalFile externalFile = new ExternalFile( path );

                                // A locked external file stops the task with a notice instead of
                                // being written.
                                if ( externalFile.isLocked() )
                                {
                                    MainThreadRunner.post( new DispatchRunnable9( activity, 29 ) );
                                    return;
                                }
                                out = new BufferedOutputStream(externalFile.getOutputStream() );
                                // The toast shows the display form of the external path, not the
                                // raw one.
                                importedPaths.add( ActivityHost.toDisplayPath( externalFile.getPath() ) );
                                break;
                            }
                            case 3:
                                MainThreadRunner.post( new UnsupportedTargetNotice( activity, 1 ) );
                                return;
                            // Type 6 resolves the path to a document. Any existing file stops the
                            // task, whether it is empty or not.
                            case 6:
                            {
                                DocumentFile docFile = MimeTypeChecker.getDocument(
                                        activity,
                                        path,
                                        true
                                );

                                if ( docFile.exists() )
                                {
                                    MainThreadRunner.post( new FileExistsNotice( activity, 1 ) );
                                    return;
                                }
                                out = new BufferedOutputStream(resolver.openOutputStream( docFile.getUri() ), 8192);
                                importedPaths.add( docFile.getUri().getPath() );
                                break;
                            }
                            // Cloud types 7 to 10 share one pattern and differ only in provider:
                            // strip the cloud prefix from the path, then upload the input stream
                            // directly, with the length taken from the source document. out stays
                            // null, so the copy loop below is skipped.
                            case 7:
                            {
                                CloudProvider provider = CloudProvider.GDRIVE;

                                CloudClient client = clients.getClient( provider );
                                String safePath = CloudPaths.stripCloudPrefix(provider, path );

                                client.upload( safePath, in, DocumentFile.fromSingleUri( activity, uri ).length() );
                                importedPaths.add( safePath );
                                break;
                            }
                            case 8:
                            {
                                CloudProvider provider = CloudProvider.DROPBOX;

                                CloudClient client = clients.getClient( provider );
                                String safePath = CloudPaths.stripCloudPrefix(provider, path );

                                client.upload( safePath, in, DocumentFile.fromSingleUri( activity, uri ).length() );
                                importedPaths.add( safePath );
                                break;
                            }
                            case 9:
                            {
                                CloudProvider provider = CloudProvider.BOX;

                                CloudClient client = clients.getClient( provider );
                                String safePath = CloudPaths.stripCloudPrefix(provider, path );

                                client.upload( safePath, in, DocumentFile.fromSingleUri( activity, uri ).length() );
                                importedPaths.add( safePath );
                                break;
                            }
                            case 10:
                            {
                                CloudProvider provider = CloudProvider.ONEDRIVE;

                                CloudClient client = clients.getClient( provider );
                                String safePath = CloudPaths.stripCloudPrefix(provider, path );

                                client.upload( safePath, in, DocumentFile.fromSingleUri( activity, uri ).length() );
                                importedPaths.add( safePath );
                                break;
                            }
                            // Any other storage type ends the task with no notice and no toast.
                            default:
                                return;
                        }

                        // cloud uploads have no local output stream to copy into
                        if ( out != null )
                        {
                            // Copies in chunks of up to 8192 bytes and writes only the count
                            // actually read. A 20000-byte source might be read as 8192, 8192 and
                            // 3616, followed by -1, which ends the loop.
                            byte[] buffer = new byte[8192];
                            int read = 0;
                            while ( read != -1 ) {
                                read = in.read( buffer );
                                if ( read != -1 ) {
                                    out.write( buffer, 0, read );
                                }
                            }

                            // Flushes the buffered output before the finally block closes the
                            // stream.
                            out.flush();
                        }
                    }
                    catch ( FileNotFoundException e )
                    {
                        e.printStackTrace();
                    }
                    catch ( MalformedURLException e )
                    {
                        e.printStackTrace();
                    }
                    catch ( IOException e )
                    {
                        e.printStackTrace();
                        // Only a path added during this URI is removed, so entries from earlier
                        // URIs are kept.
                        if ( importedPaths.size() > importedBefore )
                        {
                            importedPaths.remove( importedPaths.size() - 1 );
                        }
                    }
                    finally
                    {
                        // Runs on every exit from the try, including continue and return, so both
                        // streams of the current URI are closed. A failure while closing is only
                        // printed.
                        try {
                            if ( in != null )
                            {
                                in.close();
                            }
                            if ( out != null )
                            {
                                out.close();
                            }
                        } catch ( IOException e )
                        {
                            e.printStackTrace();
                        }
                    }
                }

                // With nothing imported, the list becomes null and no toast is shown.
                if ( importedPaths.isEmpty() )
                    importedPaths = null;
                if ( importedPaths != null )
                {
                    // A single import names its path in the message. Two or more report only the
                    // count.
                    if ( importedPaths.size() == 1 )
                    {
                        Toast.makeText( activity, activity.getString( 2131956756, importedPaths.get( 0 ) ), Toast.LENGTH_LONG ).show();
                    } else
                    {
                        Toast.makeText( activity, activity.getString( 2131956755, importedPaths.size() ), Toast.LENGTH_LONG ).show();
                    }
                }
                return;
            }
            case 3:
            {
                MediaSourceEventListener.EventDispatcher dispatcher = (MediaSourceEventListener.EventDispatcher) this.owner;
                MediaSourceEventListener li = (MediaSourceEventListener) this.first;
                LoadEventInfo info = (LoadEventInfo) this.second;
                MediaLoadData data = (MediaLoadData) this.third;
                MediaSourceEventListener.EventDispatcher.c( dispatcher, li, info, data );
                return;
            }
            default:
            {
                // In the default mode, owner is the presenter, first is the view that supplies the
                // context, second is the target folder name, and third is the list of file paths
                // to move.
                final SelectFoldersPresenter presenter = (SelectFoldersPresenter) this.owner;
                ProgressView holder = (ProgressView) this.first;
                String targetPath = (String) this.second;
                List historyPaths = (List) this.third;
                VaultFolderDao vaultFolderDao = new VaultFolderDao( holder.getContext() );
                VaultFileDao vaultFileDao = new VaultFileDao( holder.getContext() );
                int successCount = 0;
                int fails = 0;
                // The target folder is looked up by name, and its id is reused for every update
                // and count below.
                long targetFolderId = vaultFolderDao.getIdByName( targetPath );
                HashSet<Long> idSet = new HashSet<>();
                for ( String path : (List<String>) historyPaths )
                {
                    // The source folder id is read before the update, so it is still the old
                    // folder. The set keeps each distinct source folder once, so its cover is
                    // recomputed once.
                    long id = vaultFileDao.getFolderIdByPath( path );
                    idSet.add( Long.valueOf( id ) );
                    SQLiteDatabase sqLiteDatabase = vaultFileDao.helper.getWritableDatabase();
                    ContentValues cv = new ContentValues();
                    cv.put( "folder_id", Long.valueOf( targetFolderId ) );
                    // update returns the number of vault_file rows matching the path. Zero means
                    // no record had that path.
                    if ( sqLiteDatabase.update( "vault_file", cv, "path = ? ", new String[]{path} ) > 0 )
                    {
                        // Counts are changed by read-modify-write only when a row moved. A source
                        // folder with 5 files and a target with 2 become 4 and 3. A file already
                        // in the target folder gets -1 then +1, which cancel out.
                        vaultFolderDao.setChildFileCount( vaultFolderDao.getChildFileCount( id ) - 1, id );
                        vaultFolderDao.setChildFileCount( vaultFolderDao.getChildFileCount( targetFolderId ) + 1, targetFolderId );
                        successCount++;
                    } else
                    {
                        fails++;
                    }
                }
                for ( long fid : idSet )
                {
                    // The cover becomes the first file in the folder listed by the saved sort type
                    // (default 0), or -1 when the folder is now empty.
                    ArrayList arrayList = vaultFileDao.listByFolder(
                            DisplaySettings.INSTANCE.getInt(holder.getContext(), 0, "sort_type_for_list_in_folder" ),
                            fid
                    );
                    if ( !arrayList.isEmpty() )
                    {
                        vaultFolderDao.setCoverFileId( fid, ((VaultFileInfo) arrayList.get( 0 )).id);
                    } else
                    {
                        vaultFolderDao.setCoverFileId( fid, -1L );
                    }
                }
                // The target folder's cover is recomputed the same way, since it gained files.
                ArrayList arrayList = vaultFileDao.listByFolder(
                        DisplaySettings.INSTANCE.getInt(holder.getContext(), 0, "sort_type_for_list_in_folder" ),
                        targetFolderId
                );
                if ( !arrayList.isEmpty() )
                {
                    vaultFolderDao.setCoverFileId( targetFolderId, ((VaultFileInfo) arrayList.get( 0 )).id);
                } else
                {
                    vaultFolderDao.setCoverFileId( targetFolderId, -1L );
                }
                // Success and failure tallies go to the presenter through the main thread.
                MainThreadRunner.post( new PresenterActionTask( presenter, successCount, fails ) );
                return;
            }
        }
    }
}
