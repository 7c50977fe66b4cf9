package com.welvelix.common.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

/**
 * A progress dialog for a running task: a spinner with a title and a message, given by the
 * Parameter in the "parameter" argument. The task's id names it to the host activity, which says
 * whether the task still runs (a dialog brought back after the task ended closes itself) and
 * which listener hears of a cancel. finishWithMessage() shows the end message and closes it.
 */
public class ProgressDialogFragment extends ThemedDialogBuilder {

    /** The values of one progress dialog, kept in its arguments. */
    public static class Parameter implements Parcelable {
        /** The task's id. */
        public String id;
        public String title;
        public String message;
        public boolean cancelable = true;
        /** How long the end message stays before the dialog closes. */
        public long delayMillis;
        /** The link that the message may hold. */
        public String link;

        public Parameter() {
        }

        protected Parameter(Parcel in) {
            id = in.readString();
            title = in.readString();
            message = in.readString();
            cancelable = in.readInt() != 0;
            delayMillis = in.readLong();
            link = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(message);
            dest.writeInt(cancelable ? 1 : 0);
            dest.writeLong(delayMillis);
            dest.writeString(link);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Parameter> CREATOR = new Creator<Parameter>() {
            @Override
            public Parameter createFromParcel(Parcel in) {
                return new Parameter(in);
            }

            @Override
            public Parameter[] newArray(int size) {
                return new Parameter[size];
            }
        };
    }

    /** Hears that the user cancelled the dialog of the task id. */
    public interface ProgressListener {
        void onCancelled(String id);
    }

    /** The activity that shows progress dialogs. */
    public interface ProgressDialogHost {
        boolean isTaskRunning(String id);

        ProgressListener getProgressListener(String id);
    }

    public static final int STATE_PROGRESS = 0;
    public static final int STATE_FINISHED = 1;

    public Parameter parameters;
    /** Told of a cancel before the host's listener; null for none. */
    public ProgressListener listener;
    public int state = STATE_PROGRESS;
    /** Set when the values changed while no view could show them. */
    public boolean needsUpdate;
    public ProgressBar progressBar;
    public TextView titleView;
    public TextView messageView;
    /** The confirmation asked before a cancel (set by the holders that show it). */
    public Dialog cancelConfirmDialog;

    public static ProgressDialogFragment newInstance(Parameter parameter) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("parameter", parameter);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        parameters = args != null ? args.getParcelable("parameter") : null;
        if (parameters == null) {
            parameters = new Parameter();
        }
        if (savedInstanceState != null) {
            state = savedInstanceState.getInt("state", STATE_PROGRESS);
        }
        setCancelable(parameters.cancelable);

        FragmentActivity activity = getActivity();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(activity);
        progressBar.setIndeterminate(true);
        layout.addView(progressBar);
        titleView = new TextView(activity);
        titleView.setTextSize(18);
        layout.addView(titleView);
        messageView = new TextView(activity);
        layout.addView(messageView);
        updateViews();

        Builder builder = new Builder(activity);
        builder.contentView = layout;
        builder.cancelable = parameters.cancelable;
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A dialog brought back for a task that ended in the meantime has nothing left to show.
        if (state == STATE_PROGRESS && parameters != null && parameters.id != null
                && getActivity() instanceof ProgressDialogHost
                && !((ProgressDialogHost) getActivity()).isTaskRunning(parameters.id)) {
            dismissSafely(getActivity());
        } else if (state == STATE_FINISHED && parameters != null) {
            // A finished dialog brought back still closes after its delay.
            FragmentActivity activity = getActivity();
            new Handler(Looper.getMainLooper()).postDelayed(() -> dismissSafely(activity), parameters.delayMillis);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("state", state);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        String id = parameters != null ? parameters.id : null;
        if (listener != null) {
            listener.onCancelled(id);
        } else if (getActivity() instanceof ProgressDialogHost) {
            ProgressListener hostListener = ((ProgressDialogHost) getActivity()).getProgressListener(id);
            if (hostListener != null) {
                hostListener.onCancelled(id);
            }
        }
    }

    /** Shows the values on the views; without views it remembers to do so later. */
    public void updateViews() {
        if (titleView == null || messageView == null || parameters == null) {
            needsUpdate = true;
            return;
        }
        needsUpdate = false;
        setTextOrHide(titleView, parameters.title);
        setTextOrHide(messageView, parameters.message);
        progressBar.setVisibility(state == STATE_FINISHED ? View.GONE : View.VISIBLE);
    }

    /** Shows message as the end of the task, then closes after the parameter's delay. */
    public void finishWithMessage(String message) {
        if (parameters == null) {
            parameters = new Parameter();
        }
        parameters.message = message;
        state = STATE_FINISHED;
        updateViews();
        FragmentActivity activity = getActivity();
        new Handler(Looper.getMainLooper()).postDelayed(() -> dismissSafely(activity), parameters.delayMillis);
    }

    /** Null or empty text hides the view. */
    public static void setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }
}
