/*
 * Screen that checks a six-digit code against the email stored under "SafetyEmail". onCreate reads
 * that email and finishes at once when it is missing; otherwise it passes the email to the
 * presenter. The presenter answers through the SettingsView callbacks, which show or dismiss a
 * progress dialog under the shared tag "SendVerificationCodeDialog", start the resend timer,
 * report errors, or finish with RESULT_OK. Digits are typed into one EditText, and updateCodeInput
 * mirrors them into six cells and submits the code once all six are present.
 */
package com.belnorex.security;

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

import dialogs.BackClickListener;
import app.security.ui.DialogActionClickListener;
import app.security.ui.VerifyEmailTextWatcher;
import app.security.ui.VerifyEmailTimerTask;

import app.lifecycle2.Logger2;
import androidx.core.content.ContextCompat;
import app.vault.files.SiteUrls;
import app.vault.files.VaultPreferences;
import app.presenter.BindPresenter;
import app.browser.util.UiUtils;

import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.view.TitleBar;
import com.belnorex.presenters.VerifyEmailPresenter;

import java.util.Timer;

import one.browser.video.downloader.web.navigation.R;

import views.contract.AccountView;
import views.contract.SettingsView;

@BindPresenter(VerifyEmailPresenter.class)
public class VerifyEmailActivity extends ThemedBaseActivity<AccountView> implements SettingsView{
    public static final Logger2 logger = Logger2.create(VerifyEmailActivity.class);

    public TextView titleView;
    public EditText codeEditText;
    public TextView[] codeViews;
    public TextView errorView;
    public TextView resendView;

    /**
     * Stays null until hideSettings creates it to run VerifyEmailTimerTask every second.
     */
    @Nullable
    public Timer resendTimer;
    public int counter = 0;

    /**
     * Cell i shows character i when the text has one and is blank otherwise. Because the highlight
     * test is i <= length, the highlighted background covers the filled cells plus the next empty
     * one.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void updateCodeInput() {
        String s = codeEditText.getText().toString();
        logger.debug("Code length: " + s.length());
        for (int i = 0; i < 6; i++) {
            if (i <= s.length() - 1) {
                String s1 = s.substring(i, i + 1);
                codeViews[i].setText(s1);
            } else {
                codeViews[i].setText("");
            }
            // Example: with text "12", cells 0 and 1 show 1 and 2, cells 0 to 2 are highlighted,
            // and cells 3 to 5 are plain.
            if (i <= s.length()) {
                codeViews[i].setBackground(getDrawable(R.drawable.bg_verification_code_h));
            } else {
                codeViews[i].setBackground(getDrawable(R.drawable.bg_verification_code));
            }
        }

        // Submission fires only at exactly six characters and passes the stored email plus the
        // code to the presenter; longer text shows its first six characters but does not submit.
        if(s.length() == 6) {
            presenterDelegate.getPresenter().showAccountInfo(VaultPreferences.prefs.getString(this, "SafetyEmail", null), codeEditText.getText().toString());
        }
    }

    public void setResendEnabled(boolean enabled) {
        // Only the opacity changes. The view stays clickable, and sendCodeOnClick reads this
        // opacity as the enabled state.
        resendView.setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public void showSettingsLoading() {
        // Both progress dialogs use this tag, so whichever one is showing is closed before the
        // screen returns RESULT_OK and finishes.
        UiUtils.dismissDialogByTag(this, "SendVerificationCodeDialog");

        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showSettingValue(@Nullable String message, boolean failedState) {
        UiUtils.dismissDialogByTag(this, "SendVerificationCodeDialog");
        // A failed state always uses the generic verify-failure text; otherwise a null message
        // falls back to the network-error text.
        if (failedState) {
            message = getString(R.string.verify_code_failed);
        } else if (message == null) {
            message = getString(R.string.msg_network_error);
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();

        errorView.setVisibility(View.VISIBLE);

        // Clearing the field and then calling updateCodeInput empties all six cells and leaves
        // only cell 0 highlighted.
        codeEditText.setText("");
        updateCodeInput();
    }

    @Override
    public void showSettingMessage(@NonNull String email) {
        // Hides any earlier error and shows a progress dialog while the code is checked, with the
        // email set as the dialog parameter's id.
        errorView.setVisibility(View.INVISIBLE);
        Context applicationContext = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = applicationContext.getString(R.string.verifying_your_code);
        parameter.id = email;
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        // The parameter is attached to the fragment under the key "parameter" before the fragment
        // is shown.
        com.vungle.ads.internal.util.ProgressDialogArguments.setParameter("parameter", parameter, fragment);
        fragment.listener = null;
        fragment.show(getSupportFragmentManager(), "SendVerificationCodeDialog");
    }


    @Override
    public void showSettingText(@NonNull String email) {
        // Uses the same progress dialog and tag as showSettingMessage, so the later callbacks can
        // dismiss it, but with the sending text.
        titleView.setText(getString(R.string.has_sent_verification_code));
        Context applicationContext = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = applicationContext.getString(R.string.sending_verification_code);
        parameter.id = email;
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        com.vungle.ads.internal.util.ProgressDialogArguments.setParameter("parameter", parameter, fragment);
        fragment.listener = null;
        fragment.show(getSupportFragmentManager(), "SendVerificationCodeDialog");
    }

    @Override
    public void showSettingToggle(int httpErrorCode, boolean isTimeErrorExceptionThrown) {
        UiUtils.dismissDialogByTag(this, "SendVerificationCodeDialog");

        // A time error shows only the network text. Otherwise the send-failure text is followed by
        // the error_code text for the HTTP code in parentheses; for example, code 500 gives the
        // failure text, then "(", the formatted code text for 500, and ")".
        String errorMessage = isTimeErrorExceptionThrown ?
                getString(R.string.msg_network_error) :
                getString(R.string.toast_send_email_failed) + "(" +
                        getString(R.string.error_code, String.valueOf(httpErrorCode)) + ")";

        SendVerifyCodeErrorDialog errorDialog = new SendVerifyCodeErrorDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", errorMessage);
        // The text goes into the fragment arguments under "message", which the dialog's
        // onViewCreated reads back.
        errorDialog.setArguments(bundle);
        errorDialog.showSafely(this, "SendVerifyCodeErrorDialogFragment");

        titleView.setText(getString(R.string.toast_send_email_failed));
        resendView.setText(getString(R.string.get_verification_code_again));

        // After a send failure the resend link is lit again, so the user can request a new code
        // right away.
        setResendEnabled(true);
    }

    /**
     * Error dialog that shows the "message" argument and wires its OK button to
     * DialogActionClickListener.
     */
    public static class SendVerifyCodeErrorDialog extends ThemedDialogBuilder {

        @Override
        @Nullable
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_dialog_send_verify_code_error, container, false);
        }

        @Override
        public void onStart() {
            Dialog dialog = getDialog();
            if (dialog != null) {
                if (dialog.getWindow() != null) {
                    // Widens the window to full width and centers it before super.onStart; the
                    // null guards cover a missing dialog or window.
                    final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.gravity = Gravity.CENTER;
                    dialog.getWindow().setAttributes(params);
                }
            }
            super.onStart();
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            Bundle arguments = getArguments();
            // Without arguments the inflated layout is left unchanged.
            if (arguments == null) {
                return;
            }

            TextView tvMessage = view.findViewById(R.id.tv_message);
            Button btnOk = view.findViewById(R.id.btn_ok);

            tvMessage.setText(arguments.getString("message"));
            btnOk.setOnClickListener(new DialogActionClickListener(this, 0));
        }
    }

    public void codesViewOnClick(View v) {
        showSoftKeyboard(codeEditText);
    }

    public void hideSoftKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void hideSettings() {
        // Dismisses the progress dialog, sets the sent title, opens the keyboard on the code field
        // and dims the resend link.
        UiUtils.dismissDialogByTag(this, "SendVerificationCodeDialog");
        titleView.setText(getString(R.string.has_sent_verification_code));
        showSoftKeyboard(codeEditText);
        resendView.setText(getString(R.string.send_verification_code));

        setResendEnabled(false);

        resendTimer = new Timer();
        VerifyEmailTimerTask timerTask = new VerifyEmailTimerTask(this);
        // The timer task first runs after one second and then every second.
        resendTimer.schedule(timerTask, 1000, 1000);
    }

    @Override
    public Context getContext() { return this; }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_verify_email);

        TitleBar titleBar = findViewById(R.id.toolbar);
        // The title text view is found inside the bar's mode_view container so its typeface can be
        // set. The bar then gets an empty title, a back button, a transparent background and no
        // elevation, and configure.apply() commits them.
        RelativeLayout titleBarContainer = titleBar.findViewById(R.id.mode_view);
        TextView tvTitle = titleBarContainer.findViewById(R.id.th_tv_title);

        tvTitle.setTypeface(SiteUrls.Fonts.SANS_MEDIUM);

        TitleBar.Configure configure = titleBar.getConfigure();
        configure.reset();
        configure.setTitle(TitleBar.TitleMode.View, "");

        configure.setBackButton(R.drawable.th_ic_vector_arrow_back, new BackClickListener(this, 0));
        configure.showBackButton();
        int color = ContextCompat.getColor(this, R.color.transparent);
        titleBar.backgroundColor = color;
        titleBar.elevation = 0F;
        configure.apply();

        titleView = findViewById(R.id.titleText);

        final TextView emailText = findViewById(R.id.emailText);
        // Exactly six cells, which matches the loop bound and the length check in updateCodeInput.
        codeViews = new TextView[6];
        codeViews[0] = findViewById(R.id.textView1);
        codeViews[1] = findViewById(R.id.textView2);
        codeViews[2] = findViewById(R.id.textView3);
        codeViews[3] = findViewById(R.id.textView4);
        codeViews[4] = findViewById(R.id.textView5);
        codeViews[5] = findViewById(R.id.textView6);
        resendView = findViewById(R.id.tv_send_verification_again);
        errorView = findViewById(R.id.errorText);
        codeEditText = findViewById(R.id.editText);

        titleView.setText(null);

        // Without a stored email there is nothing to verify, so the activity finishes. The rest of
        // this setup is skipped.
        String email = VaultPreferences.prefs.getString(this, "SafetyEmail", null);
        if (email != null) {
            emailText.setText(email);
        } else {
            logger.error("Email is not available", null);
            finish();
            return;
        }

        // Resend starts dimmed. errorView is given the failure text now but stays GONE until
        // showSettingValue makes it visible.
        resendView.setText(getString(R.string.send_verification_code));
        errorView.setText(getString(R.string.verify_code_failed));
        errorView.setVisibility(View.GONE);
        codeEditText.setText("");

        setResendEnabled(false);

        // The watcher is attached after the field is cleared. updateCodeInput then draws the empty
        // state before the presenter receives the stored email, which is read again from
        // preferences.
        codeEditText.addTextChangedListener(new VerifyEmailTextWatcher(this));
        updateCodeInput();
        presenterDelegate.getPresenter().showAccountName(VaultPreferences.prefs.getString(this, "SafetyEmail", null));
    }

    @Override
    public void onStop() {
        // Hides the keyboard when the screen stops being visible.
        hideSoftKeyboard(codeEditText);
        super.onStop();
    }

    public void sendCodeOnClick(View view) {
        // Alpha doubles as the enabled flag: it is 1 when enabled and 0.5 when dimmed, so only the
        // enabled state passes this check.
        if(resendView.getAlpha() > 0.95) {
            presenterDelegate.getPresenter().showAccountName(VaultPreferences.prefs.getString(this, "SafetyEmail", null));
        }
    }

    public void showSoftKeyboard(View view) {
        // The keyboard is requested only if the view took focus; SHOW_IMPLICIT marks the request
        // as not made directly by the user.
        if (view.requestFocus()) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

}
