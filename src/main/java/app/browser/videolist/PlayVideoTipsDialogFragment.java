/*
 * Shows playback tips with a dismiss button and an underlined feedback link. The feedback link
 * passes the page URL from the "url" argument to ReportClickListener, which opens ReportUrlDialog;
 * confirming there sends a detection-failure report event for that URL. Part of the second tip
 * becomes a tappable colored span, marked in the string resource by square brackets.
 */
package app.browser.videolist;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.EventTracker;

import app.ui.callbacks.ActionClickListener;

import androidx.core.content.ContextCompat;

import ui.dialog.DialogHostFragment;

import app.appmanager.listeners.MultiActionClickListener;

import app.browser.ui.ColoredClickableSpan;

import ky.TipsDialog;

import app.media2.BrowserTrackHelper;

import app.file2.UrlUtils;

import java.util.HashMap;

import one.browser.video.downloader.web.navigation.R;

public class PlayVideoTipsDialogFragment extends DialogHostFragment {
    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_sheet_play_video_tips_bottom, container);
        Bundle arguments = getArguments();
        // Stays null when no arguments were set, and ReportClickListener then forwards null as the
        // URL.
        String urlString = null;
        if (arguments != null) {
            urlString = arguments.getString("url");
        }
        TextView tvFeedback = contentView.findViewById(R.id.tv_feedback);
        tvFeedback.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvFeedback.getPaint().setAntiAlias(true);
        ((Button) contentView.findViewById(R.id.btn_i_know)).setOnClickListener(new ActionClickListener(this, 4));
        tvFeedback.setOnClickListener(new ReportClickListener(this, urlString));
        TextView linkTv = contentView.findViewById(R.id.tv_tip_2);
        Context context = requireContext();
        String tipText = getString(R.string.play_the_video_first_tip_2);
        int color = ContextCompat.getColor(requireContext(), R.color.primary_color);
        MultiActionClickListener clickListener = new MultiActionClickListener(this, 1);
        // The clickable part of the tip is marked with square brackets.
        int start = tipText.indexOf("[");
        // The span ends one before the "]" index because removing "[" shifts the text left by one.
        // For "Tap [here] now", start is 4 and "]" is at 9, so end is 8; span 4 to 8 of "Tap here
        // now" covers exactly "here".
        int end = tipText.indexOf("]") - 1;
        // Missing brackets, "]" before "[", or an empty pair such as "[]" where end equals start
        // all fall back to showing the raw text, brackets included.
        if (start >= 0 && end > start) {
            String plainText = tipText.replace("[", "").replace("]", "");
            SpannableString spannable = new SpannableString(plainText);
            spannable.setSpan(new ColoredClickableSpan(clickListener, spannable, color), start, end,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // LinkMovementMethod is what lets the span receive taps; the transparent highlight
            // keeps the tapped text from being shaded.
            linkTv.setMovementMethod(LinkMovementMethod.getInstance());
            linkTv.setText(spannable);
            linkTv.setHighlightColor(ContextCompat.getColor(context, R.color.transparent));
            return contentView;
        }
        linkTv.setText(tipText);
        return contentView;
    }

    public static class ReportUrlDialog extends TipsDialog {
        @Override
        public final void onPositiveClick() {
            Bundle arguments = requireArguments();
            String urlString = arguments.getString("URL");
            // Empty or missing URLs, null hosts, and hosts containing "google.com" or
            // "youtube.com" anywhere (such as "m.youtube.com") skip reporting. Every path still
            // dismisses the dialog.
            if (!TextUtils.isEmpty(urlString)) {
                String hostString = UrlUtils.extractHost(urlString);
                if (hostString != null && !hostString.contains("google.com") && !hostString.contains("youtube.com")) {
                    String commonJsVersion = BrowserTrackHelper.getSafeIdOrEmpty();
                    String hostJsVersion = BrowserTrackHelper.getSafeIdOrEmptyFor(urlString);
                    String appVersionCode = BrowserTrackHelper.getVersionCodeString();
                    EventTracker eventTracker = EventTracker.getInstance();
                    HashMap reportParams = com.ralnevan.insight.e.a.c_2.a("web_url", urlString, "host", hostString);
                    // The two script version ids and the app version code are added to the
                    // parameters before the event is sent as "detect_failed_user_report".
                    reportParams.put("common_js_version", commonJsVersion);
                    reportParams.put("host_js_version", hostJsVersion);
                    reportParams.put("app_version_code", appVersionCode);
                    eventTracker.trackEvent("detect_failed_user_report", reportParams);
                    String message = getString(R.string.report_successfully);
                    // The success toast appears only when an event was tracked.
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
            dismiss();
        }
    }
}
