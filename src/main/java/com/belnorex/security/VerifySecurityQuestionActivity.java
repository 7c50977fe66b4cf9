/*
 * Screen where the user answers a stored security question. onCreate binds the views, calls the
 * presenter's showUnlocked, starts the verify button disabled, and attaches a text watcher and a
 * click listener. The presenter replies through ScanView: showScanItem fills in the question and
 * copies it into savedQuestion, and showScanDone reports a wrong answer and clears the field.
 * showScanStart ends the screen with RESULT_OK.
 */
package com.belnorex.security;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.security.ui.NavigationClickListener;
import app.security.ui.SecurityQuestionTextWatcher;
import app.security.ui.ToolbarClickListener;

import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.belnorex.presenters.VerifySecurityQuestionPresenter;

import androidx.core.content.ContextCompat;
import app.vault.files.SiteUrls;
import app.security.model.SecurityQuestion;
import app.presenter.BindPresenter;

import one.browser.video.downloader.web.navigation.R;

import views.contract.LockView2;
import views.contract.ScanView;

@BindPresenter(VerifySecurityQuestionPresenter.class)
public class VerifySecurityQuestionActivity extends ThemedBaseActivity<LockView2> implements ScanView {

    public static final int DEFAULT_VALUE = 0;

    public TextView questionView;
    public EditText answerEdit;
    public TextView errorView;
    public Button verifyButton;
    public SecurityQuestion savedQuestion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_verify_security_question);

        questionView = findViewById(R.id.question_tv);
        answerEdit = findViewById(R.id.answer_edt);
        errorView = findViewById(R.id.error_tv);
        verifyButton = findViewById(R.id.verify_btn);

        presenterDelegate.getPresenter().showUnlocked();

        // Verify starts disabled with the negative background until something calls
        // setVerifyEnabled(true).
        setVerifyEnabled(false);

        TitleBar titleBar = findViewById(R.id.tool_bar);
        RelativeLayout titleBarContainer = titleBar.findViewById(R.id.mode_view);
        TextView tvTitle = titleBarContainer.findViewById(R.id.th_tv_title);

        tvTitle.setTypeface(SiteUrls.Fonts.SANS_MEDIUM);

        TitleBar.Configure configure = titleBar.getConfigure();
        configure.reset();
        configure.setTitle(TitleBar.TitleMode.View, "");

        // The title bar gets the same setup as the email screen: the typeface on the title view,
        // an empty title, a back button, a transparent background and no elevation.
        configure.setBackButton(R.drawable.th_ic_vector_arrow_back, new NavigationClickListener(this, 0));
        configure.showBackButton();
        int color = ContextCompat.getColor(this, R.color.transparent);
        titleBar.backgroundColor = color;
        titleBar.elevation = 0F;
        configure.apply();

        answerEdit.addTextChangedListener(new SecurityQuestionTextWatcher(this));
        verifyButton.setOnClickListener(new ToolbarClickListener(this, 0));

        savedQuestion = new SecurityQuestion();
    }

    @Override
    public void showScanStart() {
        setResult(RESULT_OK);
        finish();
    }
    @Override
        public void showScanItem(SecurityQuestion item) {
            // Does nothing while questionView is unbound. Otherwise it shows the question text and
            // copies the answer and text into savedQuestion, creating that object if it is null,
            // so the activity keeps its own object instead of the presenter's.
            if (questionView != null) {
                questionView.setText(item.text);
                if (savedQuestion == null) {
                    savedQuestion = new SecurityQuestion();
                }
                savedQuestion.answer = item.answer;
                savedQuestion.text = item.text;
        }
    }
    @Override
    public void showScanDone() {
        // A wrong answer appears both inline and as a long toast, the field is emptied and verify
        // is disabled again; the null checks let this run before the views are bound.
        String errorMessage = getString(R.string.verify_answer_failed);
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(errorMessage);
        }
        if (answerEdit != null) {
            answerEdit.setText("");
        }
        setVerifyEnabled(false);
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }

    public void setVerifyEnabled(boolean enabled) {
        // The enabled state and background change together: the positive drawable when enabled and
        // the negative one when disabled. An unbound button is ignored.
        if (verifyButton == null) {
            return;
        }
        if (enabled) {
            verifyButton.setEnabled(true);
            verifyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.vt_bg_positive_btn));
        } else {
            verifyButton.setEnabled(false);
            verifyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.vt_bg_negative_btn));
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
