/*
 * Turns a resource id into its entry name, with "UNKNOWN" for -1.
 */
package app.resource;

import app.compat.LinkOpener;

import android.annotation.SuppressLint;
import android.content.Context;

@SuppressLint("LogConditional")
public final class ResourceNames
{

    public static String getEntryName(final int id, final Context context)
    {
        try
        {
            if(id != -1)
                return context.getResources().getResourceEntryName(id);
            else
                return "UNKNOWN";
        }
        catch(final Exception e)
        {
            // Any lookup exception, such as an id with no resource, is caught; the id and "?" are
            // passed to LinkOpener.concat instead.
            return LinkOpener.concat(id, "?");
        }
    }

}   // end class
