/*
 * Builds and sends a user feedback report as a background task, and reports progress and the
 * outcome through the presenter's send callback. onPreRun shows progress, runInBackground
 * assembles a subject line, an optional zipped log, the attachment files and a body with a
 * device-info block, then sends them. onPostRun passes the Boolean outcome back to the callback.
 * Each send records two analytics events: one before sending and one with the result. The zipped
 * log is deleted in a finally block whether or not the send succeeds.
 */
package app.feedback;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Patterns;

import androidx.annotation.NonNull;

import app.analytics.EventTracker;
import app.task.AsyncTaskWrapper;
import app.feedback.controller.FeedbackController;
import app.logs.LogsCollector;
import submit.FeedbackSubmitParams;
import contract.FeedbackView;
import app.lifecycle2.FeedbackClient;
import app.debug.DebugFileProvider;
import app.util.SystemUtils;

import com.welvelix.feedback.ui.presenter.FeedbackPresenter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.stream.Collectors;

public final class FeedbackSendTask extends AsyncTaskWrapper {
    public FeedbackPresenter.SendCallback listener;
    @NonNull
    public final FeedbackSubmitParams feedback;
    public final FeedbackController helper;
    public final FeedbackClient sender;
    public LogsCollector logCollector;

    public FeedbackSendTask(@NonNull Context context, @NonNull FeedbackSubmitParams feedback) {
        this.feedback = feedback;
        helper = FeedbackController.create(context);
        logCollector = new LogsCollector(context.getApplicationContext());
        // Dereferences the controller's client so that a missing client fails here with a
        // NullPointerException.
        helper.client.getClass();
        sender = new FeedbackClient(context);
    }

    /**
     * Formats each device-info pair as a "key: value" line between two separator lines. A null
     * value prints as empty, so ("Model", null) gives "Model: ".
     */
    public static String buildReport(@NonNull LogsCollector logCollector) {
        StringBuilder sb = new StringBuilder();
        sb.append("\n");
        sb.append("======================= \n");
        ArrayList<Pair<String, String>> entries = logCollector.getDeviceInfoPairs();
        for (int i = 0; i < entries.size(); i++) {
            Pair<String, String> pair = entries.get(i);
            String str = pair.first;
            String str2 = pair.second;
            if (str2 == null) {
                str2 = "";
            }
            sb.append(str);
            sb.append(": ");
            sb.append(str2);
            sb.append("\n");
        }
        sb.append("======================= \n");
        return sb.toString();
    }

    @Override
    public final void onPreRun() {
        FeedbackPresenter.SendCallback callback = this.listener;
        if (callback != null) {
            FeedbackView feedbackView = callback.presenter.view;
            if (feedbackView != null) {
                feedbackView.showProgress(null);
            }
        }
    }

    @Override
    public final void onPostRun(Object result) {
        Boolean result2 = (Boolean) result;
        FeedbackPresenter.SendCallback callback = this.listener;
        if (callback != null) {
            callback.onFeedbackSent(result2);
        }
    }

    @Override
    public final Object runInBackground(Object[] objArr) {
        String str;
        FeedbackSubmitParams feedbackSubmitParams = this.feedback;
        FeedbackController feedbackController = this.helper;
        feedbackController.client.getClass();
        // Replaces the collector built in the constructor, so both log zipping and the device
        // report below use this provider.
        this.logCollector = new DebugFileProvider(feedbackController.client.owner.context);
        File file = null;
        try {
            String format = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss", Locale.US).format(new Date());
            feedbackController.client.getClass();
            Context context = feedbackController.context;
            SystemUtils.PackageVersion packageVersion = SystemUtils.getPackageVersion(context, context.getPackageName());
            // The subject starts as "[SolleVik][<versionName>][<yyyy/MM/dd-HH:mm:ss>]". A
            // missing version prints as "null". Topics, or "[Default]", follow, then optional tag,
            // source and rate suffixes. A rate of zero or less is omitted.
            String subject = "[OneBrowser][" + (packageVersion == null ? null : packageVersion.versionName) + "][" + format + "]";
            String[] topics = feedbackSubmitParams.topics;
            // With topics {"bug","ui"}, tag "t", an empty source and rate 4, the subject ends
            // "[bug,ui] - [Tag: t] - [Rate: 4]".
            if (topics.length > 0) {
                str = subject + "[" + TextUtils.join(",", topics) + "]";
            } else {
                str = subject.concat("[Default]");
            }
            if (!TextUtils.isEmpty(feedbackSubmitParams.tag)) {
                str = str + " - [Tag: " + feedbackSubmitParams.tag + "]";
            }
            if (!TextUtils.isEmpty(feedbackSubmitParams.source)) {
                str = str + " - [Source: " + feedbackSubmitParams.source + "]";
            }
            if (feedbackSubmitParams.rate > 0) {
                str = str + " - [Rate: " + feedbackSubmitParams.rate + "]";
            }
            if (feedbackSubmitParams.includeLog) {
                // Clears the logs before zipping, and only does so when the user asked to include
                // logs. Otherwise no log file is created.
                logCollector.clearLogs();
                file = logCollector.zipLogs();
            }
            String str2 = feedbackSubmitParams.contact;
            String phoneNumber = null;
            String sender2 = null;
            // Sorts the contact into an email or a phone number by pattern. Text that matches
            // neither leaves both null. The raw contact is still passed to the sender either way.
            if (!TextUtils.isEmpty(str2)) {
                if (Patterns.EMAIL_ADDRESS.matcher(str2).matches()) {
                    sender2 = str2;
                } else if (Patterns.PHONE.matcher(str2).matches()) {
                    phoneNumber = str2;
                }
            }
            ArrayList<File> fileSet = new ArrayList<>();
            if (file != null) {
                fileSet.add(file);
            }
            Collection attachments = feedbackSubmitParams.attachments;
            if (attachments != null) {
                // Each URI is resolved by UriToFileMapper. URIs it cannot resolve become null
                // entries in the list.
                fileSet.addAll((Collection) attachments.stream().map(new UriToFileMapper()).collect(Collectors.toList()));
            }
            String desc = feedbackSubmitParams.description;
            // With a null description, the body stays null and no device report is appended.
            if (desc != null) {
                desc = desc + "\n" + buildReport(logCollector);
            }
            String body = desc;
            EventTracker tracker = EventTracker.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put("topics", topics.length > 0 ? TextUtils.join(",", topics) : "empty");
            params.put("source", feedbackSubmitParams.source);
            params.put("tag", feedbackSubmitParams.tag);
            params.put("rate", feedbackSubmitParams.rate);
            // Counts the zipped log together with the attachments, so one log plus two images
            // records 3.
            params.put("attachment_length", fileSet.size());
            tracker.trackEvent("send_feedback", params);
            boolean sent = sender.send(str, body, sender2, phoneNumber, str2, fileSet);
            EventTracker resultTracker = EventTracker.getInstance();
            HashMap<String, Object> resultParams = new HashMap<>();
            resultParams.put("value1", sent);
            resultTracker.trackEvent("send_feedback_result", resultParams);
            return sent;
        } finally {
            if (file != null) {
                logCollector.deleteFile(file);
            }
        }
    }
}
