/*
 * Plays a single online video in the shared player. startPreview packs the link, title, cover,
 * quality and extras into one UriData, adds player flags to the intent and starts this activity.
 * onCreate then refuses to go on without a network connection and restyles the title bar for the
 * video overlay.
 */
package com.sollevik.feature.browser.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.lifecycle2.Logger2;
import app.media2.BrowserTrackHelper;
import app.util.SystemUtils;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.activity.ThVideoViewActivity;
import com.welvelix.thvideoplayer.common.UriData;

import one.browser.video.downloader.web.navigation.R;

public class PreviewOnlineVideoActivity extends ThVideoViewActivity
{
    public static final Logger2 LOG = new Logger2("PreviewVideoActivity");

    /**
     * The tracking event is sent before the activity starts, so it is recorded even if onCreate
     * later finishes for lack of network. The intent sets "hide_playlist" and "use_exoplayer" to
     * true and passes skipSlideTipShow through unchanged.
     */
    public static void startPreview(FragmentActivity context, String itemLink, String title, String quality, String coverUrl, Bundle bundle, boolean skipSlideTipShow)
    {
        BrowserTrackHelper.getInstance().sendPlayVideoEvent(itemLink, true);
        Intent intent = new Intent(context, PreviewOnlineVideoActivity.class);
        Uri uri = Uri.parse(itemLink);
        UriData urlData = new UriData();
        urlData.uri = uri;
        urlData.name = title;
        urlData.coverUrl = coverUrl;
        urlData.quality = quality;
        urlData.extras = bundle;
        intent.putExtra("url_data", urlData);
        intent.putExtra("hide_playlist", true);
        intent.putExtra("skip_slide_tip_show", skipSlideTipShow);
        intent.putExtra("use_exoplayer", true);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(isFinishing()){
            return;
        }
        // Without a network the stream cannot load, so a short toast is shown and the screen
        // closes before any title bar work.
        if (!SystemUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        final   TitleBar titleBar = getTitleBar();
        // With no title bar the styling is skipped, but the activity stays open and playback
        // continues.
        if(titleBar == null){
            LOG.debug("geTitleBar is null", null);
            return;
        }
        TitleBar.Configure configure = titleBar.getConfigure();
        Drawable drawable = ContextCompat.getDrawable(this,R.drawable.shape_bg_titlebar_popup_menu_video_player);
        titleBar.popupMenuBackground = drawable;
        // A transparent background with a white title and white icons is set on the bar, and
        // configure.apply() runs after all of these fields are set.
        titleBar.backgroundColor = ContextCompat.getColor(this, R.color.transparent);
        titleBar.titleColor = ContextCompat.getColor(this, sg.bigo.ads.R.color.white);
        titleBar.iconColor = ContextCompat.getColor(this, sg.bigo.ads.R.color.white);
        configure.apply();
    }
}
