/*
 * Themed dialog showing one message string passed in the arguments under "dialog_message".
 * newInstance builds a one-entry bundle and marks the fragment non-cancelable before it is shown,
 * so back and outside taps do not close it. onViewCreated copies the message into tv_message only
 * when it is non-empty, so a null or empty message leaves the layout's own text in place. onStart
 * adds nothing beyond the base behavior.
 */
package app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import app.common.BundleUtils;

import one.browser.video.downloader.web.navigation.R;
public class MessageDialogFragment extends ThemedDialogBuilder {
    public static MessageDialogFragment newInstance(String str) {
        Bundle bundle = BundleUtils.singleEntryBundle("dialog_message", str);
        MessageDialogFragment fragment = new MessageDialogFragment();
        fragment.setCancelable(false);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        return inflater.inflate(R.layout.fragment_dialog_message, group, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Stays null when there are no arguments, and that case is handled like an empty message.
        String message = null;
        if (getArguments() != null) {
            message = getArguments().getString("dialog_message");
        }

        TextView messageView = (TextView) view.findViewById(R.id.tv_message);
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }
}
