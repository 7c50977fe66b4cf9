/*
 * Lets the user set up recovery by a security question (securityWay 1) or an email address
 * (securityWay 2). The way comes from the security_way intent extra and can be switched with a
 * button. updateSaveEnabled recomputes inputValid from the active field and rebuilds the title
 * bar, whose finish icon follows that value. When the intent names a way, the bound
 * SetSecurityPresenter is asked for it, and showMediaItem or showMediaPath prefills the form.
 * showMediaEmpty finishes with RESULT_OK, and users who are not pro get a native ad.
 */
package com.belnorex.security;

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
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import ads.annotations.PermissionUtil;

import ads.mediation.AdManager;

import app.analytics.EventTracker;

import app.lifecycle2.Logger2;

import app.presenter.BindPresenter;

import app.security.model.SecurityQuestion;

import app.security.ui.AdLoadCallback;
import app.security.ui.BackClickListener;
import app.security.ui.ClickHandler;
import app.security.ui.EmailTextWatcher;
import app.security.ui.OnCancelListener;
import app.security.ui.SaveClickListener;
import app.security.ui.SetupClickListener;

import billing.license.LicenseCache;

import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.belnorex.presenters.SetSecurityPresenter;
import com.belnorex.views.VTSecurityQuestionView;

import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;

import views.contract.MediaView2;
import views.contract.PlayerView2;
import com.sollevik.feature.browser.ui.activity.FeedbackPresenterHolder;

@BindPresenter(value = SetSecurityPresenter.class)
public class VTSetSecurityActivity extends ThemedBaseActivity<PlayerView2> implements
        PermissionUtil.PermissionCallback, MediaView2 {
  public static final Logger2 LOG = Logger2.getLogger(VTSetSecurityActivity.class);
  public ActivityResultLauncher<Intent> activityLauncher;
  /**
   * Only 1 (question) and 2 (email) are handled by switchWay, updateSaveEnabled and the title.
   */
  public int securityWay = 1;
  /**
   * True when the active way's input is acceptable. It selects the highlighted or plain check
   * icon.
   */
  public boolean inputValid = false;
  /**
   * Set only when the intent named way 1 or 2. In that case the presenter is asked for that way
   * after the layout is set.
   */
  public boolean launchedFromIntent = false;
  public TitleBar titleBar;
  public TextView tipsTextView;
  public VTSecurityQuestionView questionView;
  public EditText answerEditText;
  public EditText emailEditText;
  public TextView autoFillEmailTextView;
  public AppCompatButton changeWayButton;
  public LinearLayout adsLayout;
  public AdManager.NativeAdPresenter loadAdsSubscription;
  public Group questionsGroup;
  public Group emailGroup;

  @Override
  public void onPermissionDenied() {
    LOG.error("==> onPermissionsDenied", null);
  }

  @Override
  public void onPermissionGranted(int requestCode) {
    LOG.info("==> onPermissionsGranted");
    // Only request code 1 is handled. The first account of type com.google fills the email field;
    // with no accounts, the field is left unchanged.
    if (requestCode == 1) {
      Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
      if (accounts.length > 0) {
        fillEmailAddress(accounts[0].name);
      }
    }
  }

  public void fillEmailAddress(String emailAddress) {
    // The cursor is moved to the end of the new text, and validity is rechecked so the finish icon
    // matches the filled address.
    if (emailEditText != null) {
      emailEditText.setText(emailAddress);
      emailEditText.setSelection(emailEditText.getText().length());
      updateSaveEnabled();
    }
  }

  public void updateTitleBar() {
    // securityWay 1 gives the security_question title. Any other value, including 2, gives the
    // email title.
    String title = (securityWay == 1)
        ? getString(R.string.security_question) :
        getString(R.string.security_email);
    ArrayList<TitleBar.TitleButton> actionList = new ArrayList<>();
    TitleBar.TitleButton titleAction = new TitleBar.TitleButton(
        new TitleBar.IconRes(
            inputValid ? R.drawable.vt_icon_check_h : R.drawable.vt_icon_check),
        new TitleBar.TextRes(getString(R.string.vt_finish)),
        new SaveClickListener(this, 0));
    // The finish action is always shown in the bar's icon colour; only its icon follows inputValid.
    titleAction.highlight = false;
    actionList.add(titleAction);

    // The bar is reset and fully reconfigured on every call, because updateSaveEnabled calls this
    // method after each validity check.
    TitleBar.Configure config = titleBar.getConfigure();
    config.reset();
    // This local titleBar is the configure object's own bar, and it shadows the field of the same
    // name. Its menu items, colours and elevation are set before apply().
    TitleBar titleBar = config.titleBar;
    config.setTitle(TitleBar.TitleMode.View, title);
    config.setBackButton(R.drawable.th_ic_vector_arrow_back,
        new BackClickListener(this, 0));
    titleBar.menuItems = actionList;
    titleBar.titleColor =
        ContextCompat.getColor(this, R.color.text_common_color_first);
    titleBar.backgroundColor =
        ContextCompat.getColor(this, R.color.transparent);
    titleBar.iconColor =
        ContextCompat.getColor(this, R.color.text_common_color_first);
    titleBar.elevation = 0.0F;
    config.apply();
  }

  public void updateSaveEnabled() {
    if (securityWay == 1) {
      // For the question way, any non-empty answer is valid; even a single space counts.
      inputValid = !TextUtils.isEmpty(answerEditText.getText());
    }

    if (securityWay == 2) {
      String emailAddress = emailEditText.getText().toString();
      inputValid = !(TextUtils.isEmpty(emailAddress)) &&
          Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches();
    }
    updateTitleBar();
  }

  public void switchWay() {
    // Shows the current way's group and hides the other one, labels the button with the opposite
    // way, and focuses the active field. updateSaveEnabled then brings the title bar in line with
    // the new way.
    switch (securityWay) {
      case 1: {
        emailGroup.setVisibility(View.GONE);
        questionsGroup.setVisibility(View.VISIBLE);
        changeWayButton.setText(getString(R.string.set_up_security_email));
        tipsTextView.setText(getString(R.string.security_mark_question));
        answerEditText.requestFocus();
      }
      break;
      case 2: {
        emailGroup.setVisibility(View.VISIBLE);
        questionsGroup.setVisibility(View.GONE);
        changeWayButton.setText(getString(R.string.set_up_security_question));
        tipsTextView.setText(getString(R.string.security_mark_email));
        emailEditText.requestFocus();
      }
      break;
    }
    updateSaveEnabled();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vt_set_security);
    EventTracker.getInstance().trackEvent("start_enter_security", null);
    if (getIntent() != null) {
      // A missing extra gives 0, which keeps securityWay at 1 and leaves launchedFromIntent false.
      int extra = getIntent().getIntExtra("security_way", 0);
      if (extra == 1) {
        securityWay = 1;
        launchedFromIntent = true;
      } else if (extra == 2) {
        securityWay = 2;
        launchedFromIntent = true;
      }

    }

    titleBar = findViewById(io.bidmachine.R.id.toolbar);
    tipsTextView = findViewById(R.id.tips_tv);
    answerEditText = findViewById(R.id.answer_edt);
    questionView = findViewById(R.id.vt_security_question_view);
    emailEditText = findViewById(R.id.email_edt);
    autoFillEmailTextView = findViewById(R.id.auto_fill_email_tv);
    changeWayButton = findViewById(R.id.change_way_button);
    adsLayout = findViewById(R.id.ll_ads);
    questionsGroup = findViewById(R.id.questions_layout_group);
    emailGroup = findViewById(R.id.email_group);

    // The question view starts on code 1. showMediaItem later replaces this with the saved
    // question's code.
    questionView.setDefaultQuestionCode(1);

    updateTitleBar();
    // Below API 26 the auto-fill link is hidden, although its click listener is still attached
    // below.
    if (android.os.Build.VERSION.SDK_INT < 26) {
      autoFillEmailTextView.setVisibility(View.GONE);
    }
    autoFillEmailTextView.setOnClickListener(new SetupClickListener(this, 0));
    changeWayButton.setOnClickListener(new ClickHandler(this, 0));
    emailEditText.addTextChangedListener(new EmailTextWatcher(this));
    answerEditText.addTextChangedListener(new EmailTextWatcher(this));
    activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
        new OnCancelListener(this));

    // The screen shows its way's group; a way that the intent chose (one already saved) is loaded
    // too, and the presenter's result shows the saved question or email (showMediaItem/Path).
    switchWay();
    if (launchedFromIntent) {
      FeedbackPresenterHolder.getInstance().reportSecurityWay(securityWay);
      presenterDelegate.getPresenter().showPosition(securityWay);
    }

    // An ad is requested only while loadAdsSubscription is unset. Pro users get the ad area hidden
    // instead.
    if (null != adsLayout && null == loadAdsSubscription) {
      boolean proUser = LicenseCache.getInstance().isProUser();
      if (!proUser) {
        loadAdsSubscription = AdManager.getInstance().loadNativeAd(new AdLoadCallback(this));
      } else {
        if (adsLayout != null) {
          adsLayout.setVisibility(View.GONE);
        }
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // This activity is passed as the PermissionCallback for the result.
    PermissionUtil.handlePermissionResult(requestCode, permissions, grantResults, this);
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void showMediaEmpty() {
    // Closes the screen and returns RESULT_OK to the launching activity.
    setResult(Activity.RESULT_OK);
    finish();
  }

  @Override
  public void showMediaPath(String path) {
    // Refreshes the layout for the current way, then writes the given path into the email field;
    // that step also rechecks validity.
    switchWay();
    fillEmailAddress(path);
  }

  @Override
  public void showMediaItem(SecurityQuestion question) {
    // The layout is refreshed first, then the saved code and answer are loaded with the cursor at
    // the end. The final validity check makes the finish icon reflect the loaded answer.
    switchWay();
    if (questionView != null) {
      questionView.setDefaultQuestionCode(question.code);
    }
    if (answerEditText != null) {
      answerEditText.setText(question.answer);
      answerEditText.setSelection(answerEditText.getText().length());
    }
    updateSaveEnabled();
  }
}
