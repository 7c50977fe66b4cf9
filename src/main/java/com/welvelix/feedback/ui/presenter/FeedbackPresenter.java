/*
 * Backs the feedback screen: it builds the issue type list, saves and restores a draft in the
 * "feedback_draft" SharedPreferences, and starts the send task. Every entry point first checks for
 * an attached view and does nothing, or returns null, when there is none. sendFeedback hands a
 * FeedbackSendTask the shared SendCallback, which removes the saved content and forwards the
 * result to the view's onSubmitResult. cancelSending detaches that callback and drops the task.
 */
package com.welvelix.feedback.ui.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.feedback.model.FeedbackTopicInfo;

import contract.IFeedbackPresenter;
import contract.FeedbackView;
import app.feedback.controller.FeedbackController;
import app.lifecycle2.Logger2;
import app.mvp2.BasePresenter;
import submit.FeedbackSubmitParams;
import app.feedback.FeedbackSendTask;
import app.common.BundleUtils;
import app.util.SystemUtils;
import app.util.TaskUtils;

import one.browser.video.downloader.web.navigation.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

public class FeedbackPresenter extends BasePresenter<FeedbackView> implements IFeedbackPresenter {

    /**
     * Kept so cancelSending can detach and cancel the send in progress; each new send replaces it.
     */
    public FeedbackSendTask sendTask;
    /**
     * One callback instance is shared by every send task.
     */
    public final SendCallback sendCallback = new SendCallback();

    public static final Logger2 LOG = new Logger2("FeedbackPresenter");

    @Override
    public final void sendFeedback(@NonNull FeedbackSubmitParams submitParams) {
        FeedbackView view = this.view;
        if (view == null) {
            return;
        }

        Context context = view.getContext();

        // Without a network the view is told and no task starts, so onSubmitResult is not called.
        if (!SystemUtils.isNetworkAvailable(context)) {
            view.showNetworkUnavailable();
            return;
        }

        // An empty description skips the task but still goes through the callback as a success, so
        // the saved content is cleared and the view gets onSubmitResult(true).
        if (TextUtils.isEmpty(submitParams.description)) {
            LOG.info("feedbackData.content is null, don't send to freshdesk");
            sendCallback.onFeedbackSent(true);
        } else {
            // Extras are appended to the content as a JSON object of string values, which changes
            // submitParams.description. Example: "App crashes" with extras {a=1} becomes "App
            // crashes\n extra: {"a":"1"}". A null value is written as the string "null".
            if (submitParams.extras != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(submitParams.description);
                sb.append("\n extra: ");
                BaseBundle extras = submitParams.extras;
                JSONObject extrasJson = new JSONObject();
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    try {
                        extrasJson.put(key, value == null ? "null" : value.toString());
                    } catch (JSONException e) {
                        BundleUtils.LOG.error(null, e);
                    }
                }
                sb.append(extrasJson.toString());
                submitParams.description = sb.toString();
            }

            // The listener is set before execution so the task can report back; executeParallel
            // receives an empty Void array as its arguments.
            sendTask = new FeedbackSendTask(context, submitParams);
            sendTask.listener = sendCallback;
            TaskUtils.executeParallel(sendTask, new Void[0]);
        }
    }

    /**
     * Reads the presenter's current view on each call, so it does nothing once the view is
     * detached.
     */
    public final class SendCallback {
        /** Read by FeedbackSendTask to reach the view. */
        public final FeedbackPresenter presenter = FeedbackPresenter.this;

        public final void onFeedbackSent(boolean success) {
            FeedbackView view = FeedbackPresenter.this.view;
            if (view == null) {
                return;
            }

            SharedPreferences sp = view.getContext().getSharedPreferences("feedback_draft", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp == null ? null : sp.edit();
            if (editor != null) {
                // Writing a null string removes the key, so getDraft then returns null content;
                // the contact key is left as it was.
                editor.putString("content", null);
                editor.apply();
            }

            view.onSubmitResult(success);

            if (success) {
                LOG.info("Success to feedback.");
            } else {
                LOG.error("Fail to feedback!", null);
            }
        }
    }

    @Override
    public final void saveDraft(@NonNull String feedback, @NonNull String contactMethod) {
        FeedbackView view = this.view;
        if (view == null) {
            return;
        }

        SharedPreferences sp = view.getContext().getSharedPreferences("feedback_draft", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
        if (editor != null) {
            editor.putString("content", feedback);
            editor.apply();
        }

        SharedPreferences sp2 = view.getContext().getSharedPreferences("feedback_draft", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = sp2 == null ? null : sp2.edit();
        if (editor2 != null) {
            editor2.putString("contact_method", contactMethod);
            editor2.apply();
        }
    }

    @Override
    public final Pair<String, String> getDraft() {
        FeedbackView view = this.view;
        if (view == null) {
            return null;
        }

        SharedPreferences sp = view.getContext().getSharedPreferences("feedback_draft", Context.MODE_PRIVATE);
        String content = sp == null ? null : sp.getString("content", null);
        String contact = null;
        SharedPreferences sp2 = view.getContext().getSharedPreferences("feedback_draft", Context.MODE_PRIVATE);
        if (sp2 != null) {
            contact = sp2.getString("contact_method", null);
        }
        return new Pair<>(content, contact);
    }

    @Override
    public final void selectFeedbackTypes(@Nullable String[] selectTypes) {
        FeedbackView view = this.view;
        if (view != null) {
            Context context = view.getContext();
            FeedbackController controller = FeedbackController.getInstance(context);
            ArrayList<FeedbackTopicInfo> typeInfo;
            if (controller.delegate == null) {
                typeInfo = null;
            } else {
                Context appContext = context.getApplicationContext();
                typeInfo = new ArrayList<>();
                typeInfo.add(new FeedbackTopicInfo("Download Issue",
                        appContext.getString(R.string.text_issue_type_download_issue)));
                typeInfo.add(new FeedbackTopicInfo("Purchase Issue",
                        appContext.getString(R.string.text_issue_type_purchase_issue)));
                typeInfo.add(new FeedbackTopicInfo("Too many ads", appContext.getString(R.string.text_issue_type_too_many_ads)));
                typeInfo.add(new FeedbackTopicInfo("Crash", appContext.getString(R.string.text_issue_type_crash)));
                typeInfo.add(new FeedbackTopicInfo("Suggestion", appContext.getString(R.string.suggestion)));
                typeInfo.add(new FeedbackTopicInfo("Other", appContext.getString(R.string.other)));
            }
            if (typeInfo != null && !typeInfo.isEmpty()) {
                int[] selectIndices = null;
                if (selectTypes != null && selectTypes.length > 0) {
                    // Holds the index of each type whose key equals one of selectTypes, ignoring
                    // case; unmatched names add nothing. Example: "crash" maps to index 3.
                    selectIndices = new int[selectTypes.length];
                    int matched = 0;
                    int count = typeInfo.size();
                    // Indices come out in list order, not selectTypes order, and each type is
                    // matched at most once. Example: {"Other", "crash"} yields {3, 5}, and the
                    // activity marks index 3.
                    for (int i = 0; i < count; i++) {
                        FeedbackTopicInfo info = typeInfo.get(i);
                        for (int j = 0; j < selectTypes.length; j++) {
                            if (info.type.equalsIgnoreCase(selectTypes[j])) {
                                selectIndices[matched++] = i;
                                break;
                            }
                        }
                    }
                    // Trims the array to the matched count, so names that match nothing leave
                    // fewer entries instead of trailing zeros; an empty selectTypes leaves the
                    // indices null.
                    selectIndices = Arrays.copyOf(selectIndices, matched);
                }
                view.onTypeOptionsChanged(typeInfo, selectIndices);
            }
        }
    }

    @Override
    public final void cancelSending() {
        if (sendTask != null) {
            sendTask.listener = null;
            sendTask.cancel(true);
            sendTask = null;
        }
    }
}
