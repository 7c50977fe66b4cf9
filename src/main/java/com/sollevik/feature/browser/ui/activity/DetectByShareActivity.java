package com.sollevik.feature.browser.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.FileUriExposedException;
import android.text.TextUtils;

import app.analytics.EventTracker;
import app.lifecycle2.Logger2;
import app.media2.UiUtils;
import app.mvp2.Presenter;
import app.file2.UrlUtils;

import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;

import java.util.HashMap;

public class DetectByShareActivity extends OBBaseActivity<Presenter> {

    public static final Logger2 logger = Logger2.create(DetectByShareActivity.class);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each missing piece (intent, action or extras) is logged and leads straight to finish.
        final Intent intent = getIntent();
        if (intent == null) {
            logger.warn("intent is null", null);
        } else {
            String action = intent.getAction();
            if (action == null) {
                logger.warn("action is null", null);
            } else {
                logger.debug("Action:" + action);

                // Actions other than VIEW and SEND only produce the debug log.
                if (action.equals(Intent.ACTION_VIEW)) {
                    // Open from jump link
                    Uri uri = intent.getData();
                    if (uri != null) {
                        openUrl(uri.toString(), "from_open_link");
                    }
                } else if (action.equals(Intent.ACTION_SEND)) {
                    // Open from share
                    Bundle bundle = intent.getExtras();
                    if (bundle == null) {
                        logger.warn("extra is null", null);
                    } else {
                        String mimeType = intent.getType();
                        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
                        // Both a text/ MIME type and non-empty EXTRA_TEXT are required; a shared
                        // image such as image/png, for example, is logged as invalid.
                        if (mimeType != null && mimeType.startsWith("text/") && !TextUtils.isEmpty(text)) {
                            logger.debug("Text: " + text);

                            if (TextUtils.isEmpty(text)) {
                                logger.debug("Text is null");
                            } else {
                                // UrlUtils.extractUrl pulls a URL out of the surrounding text, and
                                // an empty result stops the flow here.
                                String detectUrl = UrlUtils.extractUrl(text);
                                if (TextUtils.isEmpty(detectUrl)) {
                                    logger.debug("Can not get url");
                                } else {
                                    logger.debug("Get url: " + detectUrl);

                                    openUrl(detectUrl, "from_share");
                                }
                            }
                        } else {
                            logger.error("Invalid share text: " + text, null);
                        }
                    }
                }
            }
        }

        finish();
    }

    public final void openUrl(String url, String startFrom) {
        Uri opener = getReferrer();
        boolean openedBySelf;
        if (opener != null && opener.toString().equals("android-app://" + getPackageName())) {
            logger.debug("Open from self, just open Chrome");
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                // Pinned to a single browser package, so the intent cannot resolve back to this
                // activity.
                i.setPackage("com.android.chrome");
                startActivity(i);
                return;
            } catch (ActivityNotFoundException | FileUriExposedException e) {
                logger.error(null, e);
                openedBySelf = true;
            }
        } else {
            openedBySelf = false;
        }

        Intent landingIntent = new Intent(this, LandingActivity.class);
        landingIntent.putExtra("start_from", startFrom);
        landingIntent.putExtra("detect_url", url);
        // CLEAR_TASK together with NEW_TASK empties the target task before LandingActivity starts,
        // so it becomes the only activity in that task.
        landingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        landingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(landingIntent);

        // Logged only on the LandingActivity path, because the direct browser launch returns
        // before reaching this point.
        EventTracker eventTracker = EventTracker.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("is_default_browser", UiUtils.isSelfDefaultBrowser(this) ? "YES" : "");
        // The opener parameter falls back to the text "null" when no referrer is known.
        params.put("opener", opener != null ? opener.toString() : "null");
        params.put("is_self", openedBySelf ? "YES" : "");
        eventTracker.trackEvent("open_url", params);
    }
}
