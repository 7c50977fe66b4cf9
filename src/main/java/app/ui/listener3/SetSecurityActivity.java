/*
 * Lets the user set a security method: either a chosen question with an answer (way 1) or an email
 * address (way 2). It also shows a native ad unless a license is valid. onCreate reads the way
 * from the intent, binds every view and attaches listeners. The view callbacks attachPresenter,
 * showError and showEmpty restore the form or close the screen. Text edits and those callbacks
 * call updateSubmitState, which sets canSubmit from the active input and then rebuilds the title
 * bar. These methods dereference views without checks, so onCreate must have run first.
 */
package app.ui.listener3;

import one.browser.video.downloader.web.navigation.R;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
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
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;

import app.base.BasePresenterActivity;
import app.billing.license.LicenseManager;
import app.callback.Request;
import app.callback2.DelegatingListener;
import app.callback2.ListenerAdapter;
import androidx.activity.result.contract.ActivityResultContracts;
import app.dialog.click.ActionClickListener;
import app.dialog.click.ClickHandler;
import app.dialog.click.ViewClickDispatcher;
import app.lifecycle2.Logger2;
import app.passcode.listeners.FormTextWatcher;
import ads.annotations.PermissionUtil;
import app.presenter.BindPresenter;
import androidx.core.content.ContextCompat;
import com.sollevik.feature.browser.ui.activity.FeedbackPresenterHolder;
import com.sollevik.feature.lock.presenter.SetSecurityPresenter;
import com.sollevik.feature.lock.ui.view.SecurityQuestionView;
import com.welvelix.common.ui.view.TitleBar;
import model.SecurityAnswerInfo;
import weather.view.ContentView;
import weather.view.WeatherView;

import java.util.ArrayList;

@BindPresenter(SetSecurityPresenter.class)
public final class SetSecurityActivity extends BasePresenterActivity<ContentView> implements PermissionUtil.PermissionCallback, WeatherView {
    /**
     * Shared with SecurityTextWatcher and AdFailedToShowCallback, which log through it.
     */
    public static final Logger2 LOG = Logger2.forClass(SetSecurityActivity.class);

    /**
     * Hidden when a valid license exists, or by AdFailedToShowCallback when the native ad fails to
     * show.
     */
    public LinearLayout adContainer;
    public ActivityResultLauncher<Intent> activityLauncher;
    /**
     * Recomputed by updateSubmitState from the active input; updateTitleBar picks the check icon
     * from it.
     */
    public boolean canSubmit = false;
    /**
     * True only when the intent carried way 1 or 2. Only then is the way reported to
     * FeedbackPresenterHolder in onCreate.
     */
    public boolean hasExplicitWay = false;

    public AppCompatButton submitButton;
    public Group emailGroup;
    public TextView footerText;
    public EditText emailInput;
    public TextView descriptionText;
    public SecurityQuestionView securityQuestionView;
    public EditText answerInput;
    public Group questionGroup;
    /**
     * Stays null when licensed; once set, onCreate will not create another native ad.
     */
    public com.velvotra.core.AdsManager.NativeAdPresenter2 bannerAd;
    public TitleBar titleBar;
    /**
     * 1 shows the question and answer inputs, 2 the email input. onCreate only ever sets 1 or 2,
     * and keeps the default 1 for any other extra.
     */
    public int securityWay = 1;


    @Override
    public void attachPresenter(SecurityAnswerInfo answerInfo) {
        switchSecurityMode();
        SecurityQuestionView securityView = this.securityQuestionView;
        if (securityView != null) {
            securityView.setDefaultQuestionCode(answerInfo.code);
        }
        EditText answerField = this.answerInput;
        if (answerField != null) {
            answerField.setText(answerInfo.answer);
            this.answerInput.setSelection(this.answerInput.getText().length());
        }
        updateSubmitState();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ao);
        if (getIntent() != null) {
            // A missing extra reads as 0. For example, 0 or 3 leaves securityWay at 1 and
            // hasExplicitWay false.
            int way = getIntent().getIntExtra("security_way", 0);
            if (way == 1) {
                this.securityWay = 1;
                this.hasExplicitWay = true;
            } else if (way == 2) {
                this.securityWay = 2;
                this.hasExplicitWay = true;
            }
        }
        // Every view is bound here, before anything touches them; updateSubmitState and
        // switchSecurityMode use these fields without null checks.
        this.titleBar = findViewById(R.id.ub);
        this.descriptionText = findViewById(R.id.sk);
        this.answerInput = findViewById(R.id.cg);
        this.securityQuestionView = findViewById(R.id.ng);
        this.emailInput = findViewById(R.id.eu);
        this.footerText = findViewById(R.id.ca);
        this.submitButton = findViewById(R.id.ef);
        this.adContainer = findViewById(R.id.j7);
        this.questionGroup = findViewById(R.id.mh);
        this.emailGroup = findViewById(R.id.ev);

        // Question code 1 is the initial choice; attachPresenter may replace it.
        this.securityQuestionView.setDefaultQuestionCode(1);
        // canSubmit is still false here, so the title bar starts with the icon chosen for that
        // state.
        updateTitleBar();

        // Below API 26 the footer is hidden. It still gets a click listener below, but cannot be
        // tapped while GONE.
        if (Build.VERSION.SDK_INT < 26) {
            this.footerText.setVisibility(View.GONE);
        }

        this.footerText.setOnClickListener(new ClickHandler(this, 10));
        this.submitButton.setOnClickListener(new ViewClickDispatcher(this, 4));
        // Email edits go through SecurityTextWatcher in mode 0, which calls updateSubmitState
        // after each change.
        this.emailInput.addTextChangedListener(new SecurityTextWatcher(this, 0));
        this.answerInput.addTextChangedListener(new FormTextWatcher(this, 1));


        // Registered during onCreate because Activity Result API launchers must be registered
        // before the activity reaches STARTED.
        this.activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ListenerAdapter(this, 8));
        if (this.hasExplicitWay) {
            FeedbackPresenterHolder.getInstance().reportSecurityWay(this.securityWay);
        }

        // A valid license hides the ad slot outright; otherwise a native ad is requested and kept
        // in bannerAd.
        if (this.adContainer != null && this.bannerAd == null) {
            LicenseManager licenseManager = LicenseManager.getInstance();
            if (licenseManager.hasValidLicense()) {
                View adView = this.adContainer;
                if (adView != null) {
                    // 8 is the value of View.GONE.
                    adView.setVisibility(8);
                }
            } else {
                this.bannerAd = com.velvotra.core.AdsManager.getInstance().createNativeAd(new DelegatingListener(this, 7));
            }
        }
    }

    /**
     * Does nothing if the email field is unbound. Otherwise it sets the text, puts the cursor
     * after it and recomputes canSubmit.
     */
    public final void setEmailText(String email) {
        EditText emailField = this.emailInput;
        if (emailField != null) {
            emailField.setText(email);
            this.emailInput.setSelection(this.emailInput.getText().length());
            updateSubmitState();
        }
    }

    /**
     * Rebuilds the whole title bar on every call. reset clears the previous setup, then the title,
     * back button and single action are set, and apply commits them. Any way other than 1 gets the
     * second title.
     */
    public final void updateTitleBar() {
        String title;
        if (this.securityWay == 1) {
            title = getString(R.string.y2);
        } else {
            title = getString(R.string.xy);
        }

        ArrayList<TitleBar.TitleButton> actions = new ArrayList<>();
        TitleBar.IconRes checkIcon = new TitleBar.IconRes(this.canSubmit ? R.drawable.dc : R.drawable.dd);
        TitleBar.TextRes checkText = new TitleBar.TextRes(getString(R.string.em));
        Request tapListener = new Request(this, 10);

        TitleBar.TitleButton action = new TitleBar.TitleButton(checkIcon, checkText, tapListener);
        action.highlight = false;
        actions.add(action);

        TitleBar.Configure configure = this.titleBar.getConfigure();
        configure.reset();
        configure.setTitle(TitleBar.TitleMode.View, title);
        configure.setBackButton(R.drawable.ns, new ActionClickListener(this, 8));
        TitleBar tb = this.titleBar;
        // Replaced with a fresh one-item list, so repeated calls never pile up actions.
        tb.menuItems = actions;
        tb.titleColor = ContextCompat.getColor(this, R.color.go);
        tb.backgroundColor = ContextCompat.getColor(this, R.color.ir);
        tb.elevation = 0.0f;
        configure.apply();
    }

    public final void updateSubmitState() {
        if (this.securityWay == 1) {
            this.canSubmit = !TextUtils.isEmpty(this.answerInput.getText());
        } else if (this.securityWay == 2) {
            String email = this.emailInput.getText().toString();
            this.canSubmit = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
        updateTitleBar();
    }

    /**
     * Shows exactly one input group with its matching button and description text, and focuses its
     * field. Values other than 1 and 2 change no views but still refresh the submit state.
     */
    public final void switchSecurityMode() {
        switch (this.securityWay) {
            case 1:
                this.emailGroup.setVisibility(View.GONE);
                this.questionGroup.setVisibility(View.VISIBLE);
                this.submitButton.setText(getString(R.string.wo));
                this.descriptionText.setText(getString(R.string.y1));
                this.answerInput.requestFocus();
                break;
            case 2:
                this.emailGroup.setVisibility(View.VISIBLE);
                this.questionGroup.setVisibility(View.GONE);
                this.submitButton.setText(getString(R.string.xs));
                this.descriptionText.setText(getString(R.string.xx));
                this.emailInput.requestFocus();
                break;
        }
        updateSubmitState();
    }

    @Override
    public void showEmpty() {
        // This tells the caller the way was saved.
        setResult(Activity.RESULT_OK);
        // setResult must come before finish, or RESULT_OK does not reach the caller.
        finish();
    }

    @Override
    public void showError(String email) {
        // Restores the layout for the current way, then refills the email field with the given
        // value, which recomputes canSubmit.
        switchSecurityMode();
        setEmailText(email);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to PermissionUtil with this activity as its PermissionCallback.
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override // ads.annotations.PermissionUtil.PermissionCallback
    public void onPermissionsGranted(int requestCode) {
        LOG.debug("==> onPermissionsGranted");
        // Only request code 1 is acted on. The first account of type com.google fills the email
        // field; with no such account the field is left as it was.
        if (requestCode == 1) {
            AccountManager accountManager = AccountManager.get(this);
            Account[] accounts = accountManager.getAccountsByType("com.google");
            if (accounts.length > 0) {
                setEmailText(accounts[0].name);
            }
        }
    }

    @Override // ads.annotations.PermissionUtil.PermissionCallback
    public void onPermissionsDenied() {
        LOG.error("==> onPermissionsDenied", null);
    }
}
