/*
 * Acts as a trampoline for push notification taps: it records the open, works out what to launch
 * from the intent extras, starts it and finishes at once. Only pushes whose action_type is
 * "message" launch anything. Their data_content JSON must hold a "message" object, and its url
 * decides between a view intent for that url and the landing screen. Every path ends in finish
 * with no transition animation.
 */
package com.sollevik.common.push;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.applovin.impl.mediation.ads.h_2;
import com.sollevik.feature.browser.ui.activity.LandingActivity;

import app.lifecycle2.Logger2;

import app.push2.IxveTiaConstants;

import app.analytics.EventTracker;

import pushaction.PushActionHandler;

import org.json.JSONObject;

public class PushEmptyActivity extends FragmentActivity {

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // With no extras nothing is tracked or started; the activity just finishes.
        if (extras == null) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        // The open is tracked only when the push carries a push_id; the rest of the handling does
        // not depend on it.
        String pushId = extras.getString("push_id");
        if (pushId != null) {
            IxveTiaConstants.logger.info("==> track push notification open action, pushId: " + pushId);
            h_2.b("push_id", pushId, EventTracker.getInstance(), "push_custom_open");
        }
        // The handler is used here only for its context field and its static logger.
        PushActionHandler h = new PushActionHandler(this);
        Logger2 logger = PushActionHandler.logger;
        boolean isMessage = "message".equals(extras.getString("action_type"));
        Intent openIntent = null;
        if (isMessage) {
            try {
                String dataContent = extras.getString("data_content");
                if (dataContent != null) {
                    logger.info("Handle custom_action_type_message push open");
                    // Malformed JSON throws a JSONException, which the catch below logs, so a bad
                    // payload launches nothing.
                    JSONObject messageObj = new JSONObject(dataContent).optJSONObject("message");
                    if (messageObj == null) {
                        logger.error("Failed to get messageObj from data: " + dataContent, null);
                    } else {
                        // optString returns an empty string when the key is absent, so a missing
                        // url and an empty url both take the landing-screen branch.
                        String url = messageObj.optString("url");
                        Intent messageIntent;
                        if (TextUtils.isEmpty(url)) {
                            // No url: open the app and pass the raw push data along
                            messageIntent = new Intent(h.context, LandingActivity.class);
                            Bundle rawData = extras.getBundle("push_raw_data");
                            if (rawData != null) {
                                messageIntent.putExtra("push_raw_data", rawData);
                            }
                        } else {
                            messageIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        }
                        // NEW_TASK lets the target start in its own task, apart from this
                        // activity, which finishes right after.
                        messageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        openIntent = messageIntent;
                    }
                }
            } catch (Exception e) {
                logger.error("Failed to hand custom action: message", e);
            }
        }
        if (openIntent != null) {
            try {
                startActivity(openIntent);
            } catch (ActivityNotFoundException e) {
                logger.error("No activity found to handle push open intent", e);
            }
        }
        finish();
        // Zero enter and exit animations keep the pass through this activity from being seen.
        overridePendingTransition(0, 0);
    }
}
