/*
 * Asks the user to answer a stored security question; the presenter loads the question and judges
 * each answer. onCreate asks the presenter for the question, disables submit and sets up the title
 * bar. It then attaches FormTextWatcher to the answer field and a click dispatcher to the submit
 * button. showSecurityQuestion keeps a local copy of the question and answer. onAnswerCorrect
 * closes with RESULT_OK, while onAnswerWrong shows an error, clears the field and disables submit
 * again.
 */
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

import one.browser.video.downloader.web.navigation.R;

@BindPresenter(VerifySecurityQuestionPresenter.class)
public class VerifySecurityQuestionActivity extends BasePresenterActivity<VerifySecurityQuestionPresenterApi> implements VerifySecurityQuestionView {

    /**
     * Passed to FormTextWatcher as its state argument.
     */
    public static final int DEFAULT_STATE = 0;

    public TextView questionText;
    public EditText answerInput;
    public TextView errorText;
    public Button submitButton;
    public SecurityQuestionItem question;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_security_question);

        questionText = findViewById(R.id.question_tv);
        answerInput = findViewById(R.id.answer_edt);
        errorText = findViewById(R.id.error_tv);
        submitButton = findViewById(R.id.verify_btn);

        // The views are bound just above, so a question delivered during this call can already be
        // displayed.
        presenterDelegate.getPresenter().loadQuestion();

        // Submit starts disabled and stays so until updateSubmitButton(true) is called.
        updateSubmitButton(false);

        TitleBar titleBar = findViewById(R.id.tool_bar);

        RelativeLayout view_group = (RelativeLayout) titleBar.findViewById(R.id.mode_view);
        TextView common_text_1 = (TextView) view_group.findViewById(R.id.th_tv_title);
        common_text_1.setTypeface(UserAgent.MediumTypefaceHolder.mediumTypeface);

        TitleBar.Configure configure = titleBar.getConfigure();
        configure.reset();
        configure.setTitle(TitleBar.TitleMode.View, "");
        int navigationIconResId = R.drawable.th_ic_vector_arrow_back;
        configure.setBackButton(navigationIconResId, new ClickHandler2(this, 4));
        configure.showBackButton();
        int titleColor = ContextCompat.getColor(this, R.color.play_video_tips_link);
        titleBar.backgroundColor = titleColor;
        titleBar.elevation = 0F;
        configure.apply();

        answerInput.addTextChangedListener(new FormTextWatcher(this, DEFAULT_STATE));
        submitButton.setOnClickListener(new ViewClickDispatcher(this, 2));
        question = new SecurityQuestionItem();
    }

    @Override
    public final void showSecurityQuestion(SecurityQuestionItem question) {
        // Ignored if the views are not bound yet.
        if (questionText != null) {
            questionText.setText(question.question);
            // Get answer from presenter.
            if (this.question == null) {
                this.question = new SecurityQuestionItem();
            }

            // Copies the fields into this activity's own item rather than keeping the presenter's
            // object.
            this.question.answer = question.answer;
            this.question.question = question.question;
        }
    }

    @Override
    public final void onAnswerCorrect() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void onAnswerWrong() {
        String string = getString(R.string.answer_wrong);
        if (errorText != null) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(string);
        }

        if (answerInput != null) {
            answerInput.setText("");
        }

        // The cleared field cannot be submitted until the button is enabled again.
        updateSubmitButton(false);
        Toast.makeText(this, string, Toast.LENGTH_LONG).show();
    }

    /**
     * Changes the enabled state and the background drawable together so the look matches whether
     * taps are accepted. It does nothing if the button is not bound yet.
     */
    public final void updateSubmitButton(boolean enable) {
        if (submitButton == null) {
            return;
        }

        if (enable) {
            submitButton.setEnabled(true);
            submitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.rate_button_background_active));
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.rate_button_background_inactive));
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }
}
