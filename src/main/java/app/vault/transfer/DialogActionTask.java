/*
 * Runs one of three deferred actions chosen by kind, and casts the four Object fields to whatever
 * that action needs. Kind 0 cancels a pending toast and shows a new one on the host activity. If
 * the fragment is still attached, it also opens a directory chooser dialog for the file's provider
 * and remote path. Kinds 1 and 2 only unpack the fields and pass them to a static method of
 * another class.
 */
package app.vault.transfer;

import android.widget.Toast;

import app.appslist.CloudFragment;
import app.callback2.Dispatcher;
import com.jalnolin.activities.LegacyMainActivity;
import app.file.FileItem;
import app.media.MediaCallbackAdapter;

import com.vungle.ads.internal.load.MraidJsLoader$downloadJs$1$2;
import com.vungle.ads.internal.model.AdPayload;

import io.bidmachine.iab.mraid.MraidPlacementType;

import java.io.File;

public final class DialogActionTask implements Runnable
{
    /**
     * Selects the branch in run. Any value other than 0 or 1 falls to the default branch.
     */
    public final int kind;
    public final Object owner;
    public final Object extra;
    public final Object payload;
    public final Object input;

    public DialogActionTask( Object owner, Object extra, Object payload, Object input, int kind )
    {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
        this.payload = payload;
        this.input = input;
    }

    public void run()
    {
        switch (kind){
            case 0:
                ActivityHost.DialogListener listener = (ActivityHost.DialogListener) this.owner;
                Toast toast = (Toast) this.extra;
                if ( toast != null )
                {
                    toast.cancel();
                }
                ActivityHost activityHost = listener.host;
                LegacyMainActivity activityHolder = activityHost.holder;
                // The toast is shown before the fragment check, so it appears even when no dialog
                // follows.
                MediaCallbackAdapter.showToast(activityHolder, 2131953145, ((LegacyMainActivity) activityHolder ), 0 );
                CloudFragment fragment = (CloudFragment) this.payload;
                // A detached fragment has no activity, so the chooser is skipped and only the
                // toast remains.
                if ( fragment != null && fragment.getActivity() != null )
                {
                    FileItem filePathItem = (FileItem) this.input;
                    CloudProvider provider = filePathItem.getProvider();
                    String path = filePathItem.getRemotePath();
                    activityHost.showDialog( 2131956317, "", new ChooseDirectoryFragment( activityHost, provider, path, fragment ), new Dispatcher( 5 ) );
                    return;
                }
                return;
            case 1:
                AdPayload adPayload = (AdPayload) this.payload;
                File extractedFlieDir = (File) this.input;
                MraidJsLoader$downloadJs$1$2.b( (File) this.owner, (File) extra, adPayload, extractedFlieDir);
                return;
            default:
                String htmlContent = (String) this.payload;
                String url = (String) this.input;
                io.bidmachine.rendering.internal.adform.html.a_2.o( (io.bidmachine.rendering.internal.adform.html.a_2) this.owner, (MraidPlacementType) this.extra, htmlContent, url );
                return;
        }
    }
}
