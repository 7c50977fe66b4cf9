/*
 * Looks up a scanned ISBN on Google Books, as an action built on a ResultHandler.IsbnHandler.
 * perform logs an ISBN click, then opens the lookup URL in whichever app views web links, showing
 * a toast if none exists.
 */
package app.qrcode;

import one.browser.video.downloader.web.navigation.R;
import analytics.Analytics;
import app.callback.StringUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

// -------------------------------------------- Book Search ---------------------------------------

public final class IsbnSearchAction extends ResultHandler.ResultAction
{
    public final ResultHandler.IsbnHandler handler;

    public IsbnSearchAction(ResultHandler.IsbnHandler handler, String title)
    {
        super(R.drawable.ic_search, title);
        this.handler = handler;
    }

    @Override
    public void perform(Activity activity)
    {
        StringUtils.logEvent("function", "ISBN", Analytics.getInstance(), "CLK_Function_ScanResult");
        try
        {
            String query = "http://books.google.com/books?vid=isbn" + (String) handler.result.text;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(query));
            activity.startActivity(intent);
        }
        catch(ActivityNotFoundException _ex)
        {
            Activity activity2 = activity;
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity2, activity2.getString(R.string.no_app_to_open), 0).show();
        }
    }
}
