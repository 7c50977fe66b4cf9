package com.sollevik.feature.lock.ui.activity;

import app.dialog.click.ViewClickDispatcher;
import app.dialog.click.ClickHandler2;

import lockcontract.VerifySecurityQuestionPresenterApi;
import lockcontract.VerifySecurityQuestionView;

import security.SecurityQuestionItem;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.base.BasePresenterActivity;
import app.common.UserAgent;
import app.passcode.listeners.FormTextWatcher;
import app.presenter.BindPresenter;
import com.sollevik.feature.lock.presenter.VerifySecurityQuestionPresenter;
import com.welvelix.common.ui.view.TitleBar;

/**
 * Shows the security question loaded by the presenter and checks the typed answer.
 */
@BindPresenter(VerifySecurityQuestionPresenter.class)
public class VerifySecurityQuestionActivity extends BasePresenterActivity<VerifySecurityQuestionPresenterApi> implements VerifySecurityQuestionView {

    public static final int DEFAULT_STATE = 0;

    public TextView questionText;
    public EditText answerInput;
    public TextView errorText;
    public Button submitButton;
    public SecurityQuestionItem question;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558577);

        questionText = findViewById(2131364239);
        answerInput = findViewById(2131361969);
        errorText = findViewById(2131362543);
        submitButton = findViewById(2131365563);

        // Loading starts before the title bar is set up. attachPresenter needs questionText, which
        // is already bound here.
        presenterDelegate.getPresenter().loadQuestion();

        updateSubmitButton(false);

        TitleBar titleBar = findViewById(2131364815);

        RelativeLayout view_group = (RelativeLayout) titleBar.findViewById(2131364000);
        TextView common_text_1 = (TextView) view_group.findViewById(2131364767);
        common_text_1.setTypeface(UserAgent.MediumTypefaceHolder.mediumTypeface);

        TitleBar.Configure configure = titleBar.getConfigure();
        configure.reset();
        configure.setTitle(TitleBar.TitleMode.View, "");
        int navigationIconResId = 2131233706;
        configure.setBackButton(navigationIconResId, new ClickHandler2(this, 4));
        configure.showBackButton();
        int titleColor = ContextCompat.getColor(this, 2131101219);
        titleBar.backgroundColor = titleColor;
        titleBar.elevation = 0F;
        configure.apply();

        answerInput.addTextChangedListener(new FormTextWatcher(this, DEFAULT_STATE));
        submitButton.setOnClickListener(new ViewClickDispatcher(this, 2));
        question = new SecurityQuestionItem();
    }

    /**
     * Copies question text and answer into this.question, creating it if null. The call is ignored
     * entirely while questionText is null.
     */
    @Override
    public final void showSecurityQuestion(SecurityQuestionItem question) {
        if (questionText != null) {
            questionText.setText(question.question);
            // Get answer from presenter.
            if (this.question == null) {
                this.question = new SecurityQuestionItem();
            }

            this.question.answer = question.answer;
            this.question.question = question.question;
        }
    }

    /**
     * Ends the screen with RESULT_OK for the caller.
     */
    @Override
    public final void onAnswerCorrect() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Clears the answer and disables submit, so a new answer must be typed. The message appears
     * both inline and as a toast.
     */
    @Override
    public final void onAnswerWrong() {
        String string = getString(2131957859);
        if (errorText != null) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(string);
        }

        if (answerInput != null) {
            answerInput.setText("");
        }

        updateSubmitButton(false);
        Toast.makeText(this, string, Toast.LENGTH_LONG).show();
    }

    /**
     * Enabled state and background always change together. Before the button is bound, this does
     * nothing.
     */
    public final void updateSubmitButton(boolean enable) {
        if (submitButton == null) {
            return;
        }

        if (enable) {
            submitButton.setEnabled(true);
            submitButton.setBackground(ContextCompat.getDrawable(this, 2131233540));
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackground(ContextCompat.getDrawable(this, 2131233539));
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }
}
