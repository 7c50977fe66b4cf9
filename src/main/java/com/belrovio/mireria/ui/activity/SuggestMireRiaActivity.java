/*
 * Shows a junk-clean reminder whose message embeds a size passed in the "junk_size_to_clean"
 * extra, and closes at once if that extra is missing or empty. Its three buttons share one click
 * handler. Clean now records an event, opens PrepareScanJunkActivity and closes; more opens a
 * dialog that can turn the reminder off; close just finishes. Turning it off writes false to
 * "is_remind_clean_junk_enabled" in the "junk_clean" preferences, the same file ScanJunkActivity
 * uses for the last clean time.
 */
package com.belrovio.mireria.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.applovin.impl.mediation.ads.h_2;
import com.belrovio.common.ui.activity.CleanBaseActivity;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import app.analytics.EventTracker;
import androidx.core.content.ContextCompat;
import one.browser.video.downloader.web.navigation.R;

public class SuggestMireRiaActivity extends CleanBaseActivity implements View.OnClickListener {

    public TextView msgView;

    /**
     * Confirmation dialog for switching the reminder off; only the positive button acts, and the
     * negative one just dismisses.
     */
    public static class DisableJunkReminderDialog extends ThemedDialogBuilder.ThemedDialogFragment<SuggestMireRiaActivity> {
        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Context activity = getActivity();
            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(activity);
            builder.setTitle(R.string.title_remove_cache);
            builder.message = activity.getString(R.string.desc_disable_junk_clean_remind);
            builder.setPositiveButton(R.string.disable, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    // The host activity is fetched again at click time and skipped if null, so a
                    // dialog that outlives its activity writes and logs nothing.
                    Context context = getActivity();
                    if (context != null) {
                        SharedPreferences sp = context.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
                        if (editor != null) {
                            editor.putBoolean("is_remind_clean_junk_enabled", false);
                            editor.apply();
                        }
                        h_2.b("where", "JunkReminderPage", EventTracker.getInstance(), "disable_junk_reminder");
                    }
                }
            });
            builder.setNegativeButton(R.string.not_now, null);
            // The gray text colour is applied to the positive (disable) button through the
            // builder's colour flag and value.
            int dangerBackgroundTextColor = ContextCompat.getColor(getActivity(), R.color.th_text_gray);
            builder.hasPositiveButtonColor = true;
            builder.positiveButtonColor = dangerBackgroundTextColor;
            return builder.create();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_junk_clean);
        this.msgView = findViewById(R.id.tv_msg);
        ImageView backButton = findViewById(R.id.btn_close);
        ImageView moreButton = findViewById(R.id.btn_more);
        Button cleanNow = findViewById(R.id.btn_clean_now);
        cleanNow.setOnClickListener(this);
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        // Without a size there is nothing to remind about, so the screen closes; with one, the
        // size is placed into the HTML-formatted message.
        String size = getIntent().getStringExtra("junk_size_to_clean");
        if (!TextUtils.isEmpty(size)) {
            msgView.setText(Html.fromHtml(getString(R.string.msg_remind_auto_junk_clean, size)));
        } else {
            finish();
        }
    }

    /**
     * One handler serves all three buttons, dispatched on view id; any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_clean_now) {
            EventTracker.getInstance().trackEvent("click_clean_in_junk_reminder", null);
            Intent intent = new Intent(this, PrepareScanJunkActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        if (id == R.id.btn_more) {
            new DisableJunkReminderDialog().showSafely(this, "DisableMireRiaReminderDialogFragment");
            return;
        }
        if (id != R.id.btn_close) {
            return;
        }
        finish();
    }
}
