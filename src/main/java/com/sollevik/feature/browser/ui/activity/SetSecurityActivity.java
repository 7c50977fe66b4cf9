/*
 * Lets the user set up account recovery either by a security question and answer or by an email
 * address, chosen through an intent extra or switched with a button. onCreate binds the views and
 * attaches the listeners, and the bound presenter calls back into showSecurityData,
 * onEmailSelected and finishWithResult. The shared state is securityWay and inputValid:
 * securityWay picks which input group is shown and how input is checked, and updateFinishState
 * recomputes inputValid and then rebuilds the title bar so the finish icon matches it. When an
 * account permission with request code 1 is granted, the email field is filled from the first
 * account of type com.google. A native ad is loaded on create unless the license cache says the
 * app is licensed.
 */
package com.sollevik.feature.browser.ui.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;

import app.fileops.ActivityCallbackAdapter;
import ads.mediation.AdManager;
import androidx.core.content.ContextCompat;
import billing.license.LicenseCache;
import app.lifecycle2.Logger2;
import app.presenter.BindPresenter;
import ads.annotations.PermissionUtil;
import app.dispatch.WrappedCallback;
import lockcontract.SetSecurityPresenterApi;
import lockcontract.SetSecurityView;
import security.SecurityQuestionItem;
import securityui.AutoFillClickListener;
import securityui.BackActionListener;
import securityui.FinishActionListener;
import app.callback2.SecurityLoggingTextWatcher;
import app.callback2.SecurityTextWatcher;
import app.vault.ui.ViewActionListener;

import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;
import com.sollevik.feature.lock.presenter.SetSecurityPresenter;
import com.sollevik.feature.lock.ui.view.SecurityQuestionView;
import com.welvelix.common.ui.view.TitleBar;

import one.browser.video.downloader.web.navigation.R;

import java.util.ArrayList;

@BindPresenter(SetSecurityPresenter.class)
public class SetSecurityActivity extends OBBaseActivity<SetSecurityPresenterApi> implements PermissionUtil.PermissionCallback, SetSecurityView {

    /**
     * Intent extra read in onCreate, where a missing extra reads as 0. Any value other than 1 or 2
     * keeps the question way and leaves wayPreset false.
     */
    public static final String EXTRA_KEY_SECURITY_WAY = "security_way";
    public static final int SECURITY_WAY_QUESTION = 1; // Security question way
    public static final int SECURITY_WAY_EMAIL = 2; // Security email way
    public static final Logger2 LOGGER = Logger2.getLogger(SetSecurityActivity.class);

    /**
     * Read by updateTitleBar, updateFinishState and switchWay, so it must be set before those run.
     */
    public int securityWay = SECURITY_WAY_QUESTION;
    /**
     * Written only by updateFinishState and read by updateTitleBar to pick the selected or
     * unselected tick icon.
     */
    public boolean inputValid = false;
    /**
     * True only when the intent named one of the two known ways. It gates the report call at the
     * end of onCreate.
     */
    public boolean wayPreset = false;

    public TitleBar titleBar;
    public TextView tipsTextView;
    public EditText answerEditText;
    public SecurityQuestionView questionView;
    public EditText emailEditText;
    public TextView autoFillEmailTextView;
    public AppCompatButton changeWayButton;
    public Group questionsLayoutGroup;
    public Group emailGroup;

    public LinearLayout adsLayout;
    /**
     * Stays null until loadAds requests an ad. The null check in loadAds uses it to stop a second
     * load.
     */
    public AdManager.NativeAdPresenter adsSubscription;
    public ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_security);
        // For example, an extra of 2 sets the email way and marks it preset, while an extra of 5
        // changes nothing.
        if (getIntent() != null) {
            int way = getIntent().getIntExtra(EXTRA_KEY_SECURITY_WAY, 0);
            if (way == SECURITY_WAY_QUESTION) {
                securityWay = SECURITY_WAY_QUESTION;
                wayPreset = true;
            } else if (way == SECURITY_WAY_EMAIL) {
                securityWay = SECURITY_WAY_EMAIL;
                wayPreset = true;
            }
        }
        titleBar = findViewById(R.id.toolbar);
        tipsTextView = findViewById(R.id.tips_tv);
        answerEditText = findViewById(R.id.answer_edt);
        questionView = findViewById(R.id.security_question_view);
        emailEditText = findViewById(R.id.email_edt);
        autoFillEmailTextView = findViewById(R.id.auto_fill_email_tv);
        changeWayButton = findViewById(R.id.change_way_button);
        adsLayout = findViewById(R.id.ll_ads);
        questionsLayoutGroup = findViewById(R.id.questions_layout_group);
        emailGroup = findViewById(R.id.email_group);

        // Question code 1 is shown until showSecurityData replaces it with the stored code.
        questionView.setDefaultQuestionCode(1);

        // Runs before any input exists, so inputValid is still false and the finish icon starts
        // unselected.
        updateTitleBar();

        // Below API level 26 the auto-fill link is hidden, although its click listener is still
        // attached below.
        if (Build.VERSION.SDK_INT < 26) {
            autoFillEmailTextView.setVisibility(View.GONE);
        }

        autoFillEmailTextView.setOnClickListener(new AutoFillClickListener(this, 2));
        changeWayButton.setOnClickListener(new ViewActionListener(this, 1));
        emailEditText.addTextChangedListener(new SecurityLoggingTextWatcher(this));
        answerEditText.addTextChangedListener(new SecurityTextWatcher(this));
        // The launcher is registered during onCreate because registerForActivityResult must be
        // called before the activity reaches the started state.
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new WrappedCallback(this));
        if (wayPreset) {
            FeedbackPresenterHolder.getInstance().reportSecurityWay(securityWay);
        }
        loadAds();
    }

    /**
     * Rebuilds the whole bar on each call, with a localized title for the current way and a single
     * finish button whose icon depends on inputValid. reset clears the previous configuration, and
     * apply renders the result.
     */
    public final void updateTitleBar() {
        String title;
        if (securityWay == SECURITY_WAY_QUESTION) {
            title = getString(R.string.security_question);
        } else {
            title = getString(R.string.security_email);
        }
        ArrayList<TitleBar.TitleButton> actions = new ArrayList<>();
        int finishActionImage = inputValid ? R.drawable.ic_vector_tick_selected : R.drawable.ic_vector_tick_unselected;
        TitleBar.TitleButton finishAction = new TitleBar.TitleButton(new TitleBar.IconRes(finishActionImage),
                new TitleBar.TextRes(getString(R.string.finish)), new FinishActionListener(this, 3));
        finishAction.highlight = false;
        actions.add(finishAction);

        TitleBar.Configure configure = titleBar.getConfigure();
        configure.reset();
        configure.setTitle(TitleBar.TitleMode.View, title);
        configure.setBackIcon(R.drawable.th_ic_vector_arrow_back, new BackActionListener(this, 2));
        titleBar.menuItems = actions;
        titleBar.titleColor = ContextCompat.getColor(this, R.color.text_common_color_first);
        titleBar.backgroundColor = ContextCompat.getColor(this, R.color.transparent);
        titleBar.elevation = 0.0f;
        configure.apply();
    }

    public final void updateFinishState() {
        if (securityWay == SECURITY_WAY_QUESTION) {
            inputValid = !TextUtils.isEmpty(answerEditText.getText());
        } else if (securityWay == SECURITY_WAY_EMAIL) {
            String email = emailEditText.getText().toString();
            inputValid = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
        updateTitleBar();
    }

    // Shows the views of the current security way
    public final void switchWay() {
        // Exactly one of the two groups is made visible. The button text offers the other way, and
        // focus moves to the field of the active way.
        switch (securityWay) {
            case SECURITY_WAY_EMAIL:
                emailGroup.setVisibility(View.VISIBLE);
                questionsLayoutGroup.setVisibility(View.GONE);
                changeWayButton.setText(getString(R.string.set_up_security_question));
                tipsTextView.setText(getString(R.string.security_mark_email));
                emailEditText.requestFocus();
                break;
            case SECURITY_WAY_QUESTION:
                emailGroup.setVisibility(View.GONE);
                questionsLayoutGroup.setVisibility(View.VISIBLE);
                changeWayButton.setText(getString(R.string.set_up_security_email));
                tipsTextView.setText(getString(R.string.security_mark_question));
                answerEditText.requestFocus();
                break;
            default:
                break;
        }
        // Validity is recomputed because the active field, and so the rule that checks it, has
        // changed.
        updateFinishState();
    }

    public final void fillEmail(String email) {
        if (emailEditText != null) {
            emailEditText.setText(email);
            // Moves the cursor to the end of the filled text.
            emailEditText.setSelection(emailEditText.getText().length());
            updateFinishState();
        }
    }

    @Override
    public final void onPermissionsGranted(int requestCode) {
        LOGGER.info("==> onPermissionsGranted");
        // Only request code 1 triggers the account lookup. If no account is found, the email field
        // keeps its current text.
        if (requestCode == 1) {
            AccountManager am = AccountManager.get(this);
            Account[] accounts = am.getAccountsByType("com.google");
            if (accounts.length > 0) {
                fillEmail(accounts[0].name);
            }
        }
    }

    @Override
    public final void onPermissionsDenied() {
        LOGGER.warn("==> onPermissionsDenied", null);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Also hands the results to PermissionUtil, with this activity as the callback, so the
        // granted and denied handlers above can run.
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void finishWithResult() {
        // Reports success to the caller before closing.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void showSecurityData(SecurityQuestionItem securityQuestionItem) {
        // switchWay runs first so the matching group is visible before the stored question code
        // and answer are applied. The final updateFinishState call recomputes validity from the
        // restored answer.
        switchWay();
        if (questionView != null) {
            questionView.setDefaultQuestionCode(securityQuestionItem.code);
        }
        if (answerEditText != null) {
            answerEditText.setText(securityQuestionItem.answer);
            // Places the cursor after the restored answer.
            answerEditText.setSelection(answerEditText.getText().length());
        }
        updateFinishState();
    }

    @Override
    public final void onEmailSelected(final String accountName) {
        // Shows the group for the current way, then fills the chosen account name, and fillEmail
        // refreshes the finish state.
        switchWay();
        fillEmail(accountName);
    }

    private void loadAds() {
        // An ad is requested at most once, and only while the ad container exists. A licensed user
        // gets the container hidden instead.
        if (adsLayout != null && null == adsSubscription) {
            if (!LicenseCache.getInstance().isLicensed()) {
                adsSubscription = AdManager.getInstance().loadNativeAd(new ActivityCallbackAdapter(this));
            } else if (adsLayout != null) {
                adsLayout.setVisibility(View.GONE);
            }
        }
    }
}
