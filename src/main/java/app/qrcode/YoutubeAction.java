/*
 * Opens a scanned YouTube link, falling back to the YouTube website search. perform first extracts
 * a search query from a vnd.youtube results link, then tries to view the scanned text as a URI
 * and, if no app handles it, opens the website's results page.
 */
package app.qrcode;

import one.browser.video.downloader.web.navigation.R;
import analytics.Analytics;
import app.callback.StringUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// --------------------------------------------- YouTube ---------------------------------------------

public final class YoutubeAction extends ResultHandler.ResultAction
{
    public final ResultHandler.YouTubeHandler handler;

    public YoutubeAction(ResultHandler.YouTubeHandler handler, String title)
    {
        super(R.drawable.ic_youtube, title);
        this.handler = handler;
    }

    @Override
    public void perform(Activity activity)
    {
        StringUtils.logEvent("function", "Youtube", Analytics.getInstance(), "CLK_Function_ScanResult");
        String YOUTUBE_SEARCH_PATTERN = "vnd.youtube://youtube.com/results\\?search_query=(.*)";
        String searchQuery = null;
        Matcher matcher = Pattern.compile(YOUTUBE_SEARCH_PATTERN).matcher((String) handler.result.text);
        if(matcher.matches() && matcher.group(1) != null)
        {
            searchQuery = matcher.group(1);
        }
        // Open the scanned link directly; fall back to a web search if no app handles it
        Intent videoId = new Intent("android.intent.action.VIEW");
        // The scanned text is used as the URI unchanged, so its scheme decides which apps can take
        // it.
        videoId.setData(Uri.parse((String) handler.result.text));
        try
        {
            activity.startActivity(videoId);
        }
        catch (ActivityNotFoundException _ex)
        {
            // The fallback runs the extracted query, or else the scanned text, through the website search.
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((new StringBuilder("https://www.youtube.com/results?search_query=")).append(searchQuery != null ? searchQuery : Uri.encode((String) handler.result.text)).toString())));
        }
    }
}
