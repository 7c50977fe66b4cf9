/*
 * Resolves a cloud path on a background thread, then records the result as the last path and shows
 * a confirmation toast on the UI thread.
 */
package app.crypto2;

import app.vault.transfer.CloudProvider;
import app.vault.transfer.PathCache;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import app.cloud.CloudPaths;

public final class PathLoadTask extends AsyncTask {
    public final CloudProvider source;
    public final Context context;

    public PathLoadTask(CloudProvider source, Context context) {
        this.source = source;
        this.context = context;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Expects the params array to be a String[]; only the first element is read.
        String path = ((String[]) params)[0];

        PathCache inst = PathCache.Holder.INSTANCE;
        // The cloud prefix is stripped before lookup in the provider's service from the shared
        // PathCache, and the returned item is later treated as a String.
        return inst.getService(source).getItem(CloudPaths.stripCloudPrefix(source, path));
    }

    @Override
    public final void onPostExecute(Object path) {
        String path2 = (String) path;
        super.onPostExecute(path2);
        Context ctx = context;
        // Runs on the UI thread, where Toast must be shown; a null result is passed to
        // saveLastPath unchanged.
        Constants.saveLastPath(ctx, path2);
        Toast.makeText(ctx, ctx.getString(2131952085), Toast.LENGTH_LONG).show();
    }
}
