/*
 * Searches amazon.com for a scanned ISBN, as the ResultHandler.IsbnHandler counterpart of
 * AmazonAction with the Amazon icon. perform records the click, then opens the search URL through
 * an ACTION_VIEW intent.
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

public final class AmazonSearchAction extends ResultHandler.ResultAction
{
    public final ResultHandler.IsbnHandler handler;

    public AmazonSearchAction(ResultHandler.IsbnHandler handler, String title)
    {
        super(R.drawable.ic_search_amazon, title);
        this.handler = handler;
    }

    @Override
    public void perform(Activity activity)
    {
        StringUtils.logEvent("function", "ISBN", Analytics.getInstance(), "CLK_Function_ScanResult");
        try
        {
            String query = "https://www.amazon.com/s?k=" + (String) handler.result.text;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(query));
            activity.startActivity(intent);
        }
        catch(ActivityNotFoundException _ex)
        {
            Activity activity2 = activity;
            // A missing app ends in a short toast; 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity2, activity2.getString(R.string.no_app_to_open), 0).show();
        }
    }
}
