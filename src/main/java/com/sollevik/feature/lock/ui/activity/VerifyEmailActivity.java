/*
 * Lets the user confirm the stored SafetyEmail address by typing a six-character code sent to it.
 * If no email is stored, onCreate finishes at once. Otherwise it builds the title bar, binds six
 * display cells to one input field and asks the presenter to send a code. The presenter answers
 * through the SettingsView callbacks. showTitle and showDetail put up a progress dialog under one
 * shared tag. setOption, onClose, setFlag and onOpen each dismiss that dialog and then, in turn,
 * report a send error, start the one-second timer, show a message and clear the code, or return
 * RESULT_OK.
 */
package com.sollevik.feature.lock.ui.activity;

import app.callback2.FormatHelper;

import app.dialog.click.ClickHandler;
import app.dialog.click.ActionClickListener;

import app.passcode.listeners.EmailTextWatcher;
import app.passcode.listeners.UiThreadTimerTask;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.base.BasePresenterActivity;
import app.common.UserAgent;
import app.lifecycle2.Logger2;
import app.presenter.BindPresenter;
import app.log2.PrefsHelper;
import com.sollevik.feature.lock.presenter.VerificationCodePresenter;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.view.TitleBar;

import java.util.Timer;

import weather.view.SearchView;
import weather.view.SettingsView;

import app.browser.util.UiUtils;

import app.settings.AppSettings;

import one.browser.video.downloader.web.navigation.R;

@BindPresenter(VerificationCodePresenter.class)
public class VerifyEmailActivity extends BasePresenterActivity<SearchView> implements SettingsView {

    public static final Logger2 LOG = Logger2.createLogger(VerifyEmailActivity.class);

    public int sendState = 0;
    public TextView statusText;
    public TextView hintText;
    public EditText codeInput;
    /**
     * Six display cells mirroring the characters of codeInput; they are created in onCreate, so
     * updateCodeDisplay must not run before that.
     */
    public TextView[] codeBoxes;
    public TextView sendButton;

    /**
     * Null until onClose creates it; it holds the timer started after a code is sent.
     */
    public @Nullable
    Timer countdownTimer;

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void updateCodeDisplay() {
        String code = codeInput.getText().toString();
        LOG.info("Code length: " + code.length());
        for (int i = 0; i < 6; i++) {
            // A cell whose index is below the code length shows that character; the remaining
            // cells are blanked.
            if (i <= code.length() - 1) {
                String value = code.substring(i, i + 1);
                codeBoxes[i].setText(value);
            } else {
                codeBoxes[i].setText("");
            }

            // The <= also fills the first empty cell, marking where the next character goes. With
            // 2 characters, cells 0 to 2 get the filled background and cells 3 to 5 the plain one.
            if (i <= code.length()) {
                codeBoxes[i].setBackground(getDrawable(R.drawable.code_box_background_filled));
            } else {
                codeBoxes[i].setBackground(getDrawable(R.drawable.code_box_background));
            }

        }

        // Verification fires at exactly six characters, and the stored email is read again on each
        // attempt.
        if (code.length() == 6) {
            String email = AppSettings.prefs.getString(this, "SafetyEmail", null);
            String code_new = codeInput.getText().toString();
            presenterDelegate.getPresenter().verifyCode(email, code_new);

        }
    }

    /**
     * Alpha is the only enabled marker: the click listener stays attached, and sendCodeOnClick
     * treats alpha above 0.95 as enabled.
     */
    public final void setSendButtonEnabled(boolean enabled) {
        sendButton.setAlpha(enabled ? 1.0f : 0.5f);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_email);


        TitleBar titleBar = findViewById(R.id.toolbar);

        // The title view is found inside the TitleBar's own layout so the medium typeface can be
        // applied to it.
        RelativeLayout view_group = (RelativeLayout) titleBar.findViewById(R.id.mode_view);
        TextView common_text_1 = (TextView) view_group.findViewById(R.id.th_tv_title);
        common_text_1.setTypeface(UserAgent.MediumTypefaceHolder.mediumTypeface);

        TitleBar.Configure configure = titleBar.getConfigure();
        configure.reset();
        configure.setTitle(TitleBar.TitleMode.View, "");
        int navigationIconResId = R.drawable.th_ic_vector_arrow_back;
        configure.setBackButton(navigationIconResId, new ActionClickListener(this, 3));
        configure.showBackButton();
        int titleColor = ContextCompat.getColor(this, R.color.play_video_tips_link);
        titleBar.backgroundColor = titleColor;
        titleBar.elevation = 0F;
        configure.apply();

        statusText = findViewById(R.id.titleText);

        TextView emailText = findViewById(R.id.emailText);

        // Index order matches the on-screen order, textView1 to textView6, which updateCodeDisplay
        // relies on.
        codeBoxes = new TextView[6];
        codeBoxes[0] = findViewById(R.id.textView1);
        codeBoxes[1] = findViewById(R.id.textView2);
        codeBoxes[2] = findViewById(R.id.textView3);
        codeBoxes[3] = findViewById(R.id.textView4);
        codeBoxes[4] = findViewById(R.id.textView5);
        codeBoxes[5] = findViewById(R.id.textView6);

        sendButton = findViewById(R.id.tv_send_verification_again);
        hintText = findViewById(R.id.errorText);
        codeInput = findViewById(R.id.editText);

        statusText.setText(null);
        PrefsHelper prefs = AppSettings.prefs;
        String string = prefs.getString(this, "SafetyEmail", null);
        // Without a stored email there is nothing to verify. The return skips the watcher, the
        // first draw and the send request.
        if (string != null) {
            emailText.setText(string);
        } else {
            LOG.error("Email is not available", null);
            finish();
            return;
        }
        sendButton.setText(getString(R.string.resend_code));
        hintText.setText(getString(R.string.verify_email_hint));
        hintText.setVisibility(View.GONE);
        codeInput.setText("");
        // Resend starts dimmed; setOption enables it again after a failed send.
        setSendButtonEnabled(false);
        // Each edit is passed to EmailTextWatcher. updateCodeDisplay is then called once directly
        // to draw the empty cells.
        codeInput.addTextChangedListener(new EmailTextWatcher(this));
        updateCodeDisplay();

        // A code is requested automatically on each onCreate that reaches this point.
        SearchView presenter = presenterDelegate.getPresenter();
        String string2 = prefs.getString(this, "SafetyEmail", null);
        presenter.sendVerificationCode(string2);
    }

    /**
     * Tapping the code cells focuses the input field so the soft keyboard types into it.
     */
    public void codesViewOnClick(View view) {
        showSoftKeyboard(codeInput);
    }

    @Override
    public final void onStop() {
        hideSoftKeyboard(codeInput);
        super.onStop();
    }

    /**
     * Ignores taps while the button is dimmed at 0.5 alpha.
     */
    public void sendCodeOnClick(View view) {
        if (sendButton.getAlpha() > 0.95) {
            String email = AppSettings.prefs.getString(this, "SafetyEmail", null);
            presenterDelegate.getPresenter().sendVerificationCode(email);
        }
    }

    public void showSoftKeyboard(View view) {
        // requestFocus returns false if the view cannot take focus, and then no keyboard is
        // requested.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideSoftKeyboard(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    @Override
    public final void showTitle(@NonNull String msg) {
        statusText.setText(getString(R.string.verify_email_status));
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = getApplicationContext().getString(R.string.sending_code);
        parameter.id = msg;
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        FormatHelper.setParcelableArgument("parameter", parameter, fragment);
        fragment.listener = null;
        fragment.show(getSupportFragmentManager(), "SendVerificationCodeDialog");
    }

    @Override
    public final void showDetail(@NonNull String msg) {
        hintText.setVisibility(View.INVISIBLE);
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = getApplicationContext().getString(R.string.verifying);
        parameter.id = msg;
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        FormatHelper.setParcelableArgument("parameter", parameter, fragment);
        fragment.listener = null;
        fragment.show(getSupportFragmentManager(), "SendVerificationCodeDialog");
    }

    @Override
    public final void setOption(int msg, boolean v) {
        UiUtils.dismissDialogByTag(this, "SendVerificationCodeDialog");
        String msg_str;
        if (v) {
            msg_str = getString(R.string.try_again_later);
        } else {
            msg_str = getString(R.string.code_send_failed) + "(" + getString(R.string.error_code, String.valueOf(msg)) + ")";
        }


        VerifyCodeErrorDialogFragment fragment = new VerifyCodeErrorDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("message", msg_str);
        fragment.setArguments(arguments);
        fragment.showSafely(this, "SendVerifyCodeErrorDialogFragment");

        statusText.setText(getString(R.string.code_send_failed));
        sendButton.setText(getString(R.string.send_code));
        setSendButtonEnabled(true);
    }

    @Override
    public final void onClose() {
        UiUtils.dismissDialogByTag(this, "SendVerificationCodeDialog");
        String string = getString(R.string.verify_email_status);
        statusText.setText(string);
        showSoftKeyboard(codeInput);
        sendButton.setText(getString(R.string.resend_code));
        setSendButtonEnabled(false);
        Timer timer = new Timer();
        this.countdownTimer = timer;
        UiThreadTimerTask timerTask = new UiThreadTimerTask(this);
        timer.schedule(timerTask, 1000, 1000);
    }

    @Override
    public final void setFlag(@Nullable String msg, boolean v) {
        UiUtils.dismissDialogByTag(this, "SendVerificationCodeDialog");
        String msg_str;
        if (v){
            msg_str = getString(R.string.verify_email_hint);
        }else {
            msg_str = msg != null ? msg : getString(R.string.try_again_later);
        }
        Toast.makeText(this, msg_str, Toast.LENGTH_LONG).show();
        hintText.setVisibility(View.VISIBLE);
        codeInput.setText("");
        updateCodeDisplay();
    }

    @Override
    public final void onOpen() {
        UiUtils.dismissDialogByTag(this, "SendVerificationCodeDialog");
        Intent data = new Intent();
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Error dialog whose text comes from the "message" argument that setOption puts in its Bundle.
     */
    public static class VerifyCodeErrorDialogFragment extends ThemedDialogBuilder {
        @Override
        public final @Nullable
        View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_send_code_failed, container, false);
        }

        @Override
        public final void onStart() {
            // Widens the dialog window to full width and centres it before the base onStart runs.
            Dialog dialog = getDialog();
            if (dialog != null) {
                if (dialog.getWindow() != null) {
                    WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
                    attr.width = WindowManager.LayoutParams.MATCH_PARENT;

                    attr.gravity = Gravity.CENTER;
                    dialog.getWindow().setAttributes(attr);
                }
            }
            super.onStart();
        }

        @Override
        public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            Bundle arguments = getArguments();
            // Without arguments the layout keeps its default text and the OK button gets no
            // listener.
            if (arguments == null) {
                return;
            }

            TextView messageText = view.findViewById(R.id.message_text);
            Button okButton = view.findViewById(R.id.ok_button);
            String message = arguments.getString("message");
            messageText.setText(message);

            okButton.setOnClickListener(new ClickHandler(this, 5));
        }
    }

}
