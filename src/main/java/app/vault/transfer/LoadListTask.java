/*
 * Carries the result of a finished step back as a Runnable, and each constructor fixes which of
 * two branches run takes. For kind 0, success broadcasts a "loadlist" intent naming the source
 * file. For a path ending in .aze, it also stores the entry name as the detail of that path's
 * encrypted record. Failure shows a short toast instead. Kind 1 passes a load failure on to the
 * relay's handleFailure.
 */
package app.vault.transfer;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import app.database3.EncryptedDatabase;
import app.file.FileItem;
import app.playback.LoadData;
import app.playback.LoadEventRelay;
import app.playback.LoadInfo;

import app.records.EncryptedRecord;

import java.io.IOException;
import java.io.Serializable;

public final class LoadListTask implements Runnable
{
    public final int kind;
    public final Object owner;
    public final Object source;
    public final Object context;
    public final Object path;
    /**
     * Holds the String entry name for kind 0 and the IOException for kind 1. Both are
     * Serializable, so one field serves both kinds.
     */
    public final Serializable detail;
    public final boolean success;

    // loadlist intent
    public LoadListTask( ActivityHost.TaskListener taskListener, boolean success, FileItem sourceFile, Activity activity, String path, String entryName ) {
        this.kind = 0;
        this.owner = taskListener;
        this.success = success;
        this.source = sourceFile;
        this.context = activity;
        this.path = path;
        this.detail = entryName;
    }

    /**
     * Sets kind 1. success here holds the flag passed on as the last argument of handleFailure.
     */
    public LoadListTask( LoadEventRelay.Entry result, LoadEventRelay storageService, LoadInfo bundle, LoadData callback, IOException ioException, boolean flag ) {
        this.kind = 1;
        this.owner = result;
        this.source = storageService;
        this.context = bundle;
        this.path = callback;
        this.detail = ioException;
        this.success = flag;
    }

    public void run()
    {
        switch ( this.kind )
        {
            case 0:
                String entryName = (String) this.detail;
                ActivityHost.TaskListener taskListener = (ActivityHost.TaskListener) this.owner;
                boolean success = this.success;
                Activity activity = (Activity)this.context;
                if ( success )
                {
                    Intent intent = new Intent( "loadlist" );
                    intent.putExtra( "loadlist_file", ((FileItem) this.source).toUri( activity ) );
                    taskListener.host.holder.sendBroadcast( intent );
                    String filePath = (String) this.path;
                    if ( filePath.endsWith( ".aze" ) )
                    {
                        try
                        {
                            EncryptedDatabase encryptedDatabase = new EncryptedDatabase( activity );
                            EncryptedRecord record = encryptedDatabase.getEncrypted( filePath );
                            // The new record copies id and name from the stored one and takes
                            // entryName as its detail, so only the detail differs when both
                            // records are passed to updateEncrypted.
                            EncryptedRecord record2 = new EncryptedRecord();
                            record2.id = record.id;
                            record2.name = record.name;
                            record2.detail = entryName;
                            encryptedDatabase.updateEncrypted( record, record2 );
                        } catch ( Exception e )
                        {
                            // Any exception from the database work is only printed. The broadcast
                            // has already been sent by then.
                            e.printStackTrace();
                        }
                    }
                } else
                {
                    Toast.makeText( activity, activity.getString( 2131956467 ), Toast.LENGTH_SHORT ).show();
                }
                return;

            // The entry supplies the index and period key, and the other fields are cast back to
            // the types the second constructor took.
            default:
                ((LoadEventRelay) this.source).handleFailure(( (LoadEventRelay.Entry) this.owner ).index, ( (LoadEventRelay.Entry) this.owner ).periodKey, (LoadInfo) this.context, (LoadData) this.path, (IOException) this.detail, this.success);
        }
    }
}
