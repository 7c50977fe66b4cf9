/*
 * Drives the screen shown before a network speed test. On first creation it asks the bound
 * presenter to prepare, then reacts to the presenter's callbacks: connection events re-read the
 * network type, errors show a message, and country and city updates fill their labels. After each
 * network or error update, the view asks the presenter to refresh. A permission result either
 * starts the test through the presenter or closes the screen. animateOutCards slides the info
 * cards away and then opens the main test activity. The nested dialog fragment asks whether to
 * continue or cancel a test.
 */
package com.belrovio.networkspeed.ui.activity;

import app.dispatch4.ViewClickListener;

import app.callback.StringUtils;

import app.ui.listener.ConfirmClickListener;
import app.ui.listener.DialogActionListener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import analytics.Analytics;

import app.util.LocaleUtils;

import app.presenter.BindPresenter;

import app.ui3.TitleBarActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.belrovio.networkspeed.ui.presenter.PrepareNetworkSpeedTestPresenter;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.view.TitleBar;

import app.security.ui.BackClickListener;

import androidx.core.content.ContextCompat;

import app.contract.PrepareSpeedTestPresenter;
import app.contract.PrepareSpeedTestView;

import java.util.Locale;
import java.util.Objects;

import one.browser.video.downloader.web.navigation.R;

@BindPresenter(PrepareNetworkSpeedTestPresenter.class)
public class PrepareNetworkSpeedTestActivity extends TitleBarActivity<PrepareSpeedTestPresenter> implements PrepareSpeedTestView {
    public static final int DEFAULT_INDEX = 0;
    public View firstCard, secondCard, thirdCard, lastCard;
    public TextView networkTypeText, speedStatusText, countryText, cityText;
    public LottieAnimationView animationView;
    /**
     * Set by onError and cleared by onNetworkRefresh and onNetworkConnected before the network
     * type is read again.
     */
    public boolean hasError = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_network_speed_test);

        TitleBar.Configure titleBarConfigure = configureTitleBar();
        titleBarConfigure.setTitle(TitleBar.TitleMode.View, getString(R.string.title_network_speed_test));
        titleBarConfigure.setLeftButton(R.drawable.th_ic_vector_arrow_back, new BackClickListener(this, 1));
        titleBarConfigure.apply();

        networkTypeText = findViewById(R.id.tv_network_type);
        speedStatusText = findViewById(R.id.tv_speed_status);
        countryText = findViewById(R.id.tv_country);
        cityText = findViewById(R.id.tv_city);
        firstCard = findViewById(R.id.card_first);
        secondCard = findViewById(R.id.card_second);
        thirdCard = findViewById(R.id.card_third);
        lastCard = findViewById(R.id.card_last);

        animationView = findViewById(R.id.lottie_prepare);

        findViewById(R.id.btn_start).setOnClickListener(new ViewClickListener(this, 25));

        // Only the two listed source values are tracked. A missing, empty or unknown source logs
        // nothing.
        String source = getIntent().getStringExtra("source");
        if (!TextUtils.isEmpty(source)) {
            switch (source) {
                case "home_page" -> StringUtils.trackSource("source", "home_page",
                        Analytics.getInstance(), "speed_test_click");

                case "junk_clean_recommend" -> StringUtils.trackSource("source", "junk_clean_recommend",
                        Analytics.getInstance(), "speed_test_click");
            }
        }

        // When the activity is recreated, savedInstanceState is non-null, so prepare runs only on
        // the first creation and not again after a rotation.
        if (savedInstanceState == null) {
            presenterDelegate.getPresenter().prepare();
        }
    }

    @Override
    public void onDestroy() {
        // The Lottie animation is cancelled before super tears the activity down, so it does not
        // keep running for a destroyed view.
        animationView.cancelAnimation();
        super.onDestroy();
    }

    /**
     * Reminder dialog whose negative button is labelled as continuing the test and whose positive
     * button as cancelling. The two listener objects handle the clicks.
     */
    public static class CancelTestDialogFragment extends ThemedDialogBuilder.ThemedDialogFragment<PrepareNetworkSpeedTestActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Context context = getActivity();

            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(context);
            builder.setTitle(R.string.speed_test_reminder_title);
            builder.setMessage(R.string.speed_test_reminder_message);
            builder.setNegativeButton(R.string.speed_test_continue, new ConfirmClickListener(this, 3));
            builder.setPositiveButton(R.string.add_favorite_cancel, new DialogActionListener(this, 3));
            return builder.create();
        }

        @Override
        public void onStart() {
            super.onStart();
            Context context = getContext();
            if (context != null) {
                try {
                    AlertDialog alertDialog = (AlertDialog) getDialog();
                    Objects.requireNonNull(alertDialog);
                    Button button = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    button.setTextColor(ContextCompat.getColor(context, R.color.highlight_text));
                } catch (NullPointerException e) {
                    // Ignored
                }
            }
        }
    }

    public final void animateOutCards() {
        Analytics.getInstance().trackEvent("speed_test_start", null);

        // Each card moves to an x of minus its own width, so its right edge lands at the left
        // border, while fading out over 300 ms. The start delays of 0, 100, 100 and 200 ms stagger
        // the cards.
        firstCard.animate().x(-firstCard.getWidth()).alpha(0f).setDuration(300).start();
        secondCard.animate().x(-secondCard.getWidth()).alpha(0f).setDuration(300).setStartDelay(100).start();
        thirdCard.animate().x(-thirdCard.getWidth()).alpha(0f).setDuration(300).setStartDelay(100).start();
        // Only the last card gets an end listener because it finishes last: 200 ms delay plus 300
        // ms is 500 ms, against at most 400 ms for the others. It then opens the main test screen
        // and finishes this one.
        lastCard.animate().x(-lastCard.getWidth()).alpha(0f).setDuration(300).setStartDelay(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lastCard.setVisibility(View.INVISIBLE);
                startActivity(new Intent(PrepareNetworkSpeedTestActivity.this, NetworkSpeedTestMainActivity.class));
                finish();
            }
        }).start();
    }

    @Override
    public void onCityUpdated(String cityName) {
        cityText.setText(cityName);
    }

    /**
     * Classifies the current connection into the codes listed below and writes the matching label.
     * It then resets the status area and asks the presenter to refresh.
     */
    public final void updateNetworkType() {
        // 0: no network, 1: Wi-Fi, 2: 2G, 3: 3G, 4: 4G, 5: 5G, 6: other mobile
        int networkType = 0;

        Context context = this;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeInfo = cm.getActiveNetworkInfo();
            if (activeInfo != null && activeInfo.isAvailable()) {
                // Any available active network is first assumed to be Wi-Fi (1). This is refined
                // only when the Wi-Fi network is absent or neither connected nor connecting.
                networkType = 1;

                NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifiNetworkInfo == null || (wifiNetworkInfo.getState() != NetworkInfo.State.CONNECTED && wifiNetworkInfo.getState() != NetworkInfo.State.CONNECTING)) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // Reading the telephony network type needs READ_PHONE_STATE. Without it, a
                    // mobile connection is recorded as 6 and shown only as generally connected.
                    if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE")
                            == PackageManager.PERMISSION_GRANTED) {
                        // Raw telephony type codes are grouped into the 5G, 4G, 2G and 3G buckets.
                        // Any code not listed falls to 6.
                        switch (tm.getNetworkType()) {
                            case 20:
                                networkType = 5;
                                break;
                            case 13:
                            case 18:
                            case 19:
                                networkType = 4;
                                break;
                            case 11:
                            case 16:
                            case 7:
                            case 4:
                            case 2:
                            case 1:
                                networkType = 2;
                                break;
                            case 17:
                            case 15:
                            case 14:
                            case 12:
                            case 10:
                            case 9:
                            case 8:
                            case 6:
                            case 5:
                            case 3:
                                networkType = 3;
                                break;
                            default:
                                networkType = 6;
                                break;
                        }
                    } else {
                        networkType = 6;
                    }
                }
            }
        }

        // Codes 1 and 6 have no case of their own and use the generic connected text. For example,
        // a Wi-Fi connection gives networkType 1, which shows text_network_connected.
        switch (networkType) {
            case 0 -> networkTypeText.setText(R.string.text_none);
            case 2 -> networkTypeText.setText(R.string.text_network_2g);
            case 3 -> networkTypeText.setText(R.string.text_network_3g);
            case 4 -> networkTypeText.setText(R.string.text_network_4g);
            case 5 -> networkTypeText.setText(R.string.text_network_5g);
            default -> networkTypeText.setText(R.string.text_network_connected);
        }

        // The second card is hidden and the speed status shows the "none" text until the
        // presenter's refresh produces new data.
        secondCard.setVisibility(View.GONE);
        speedStatusText.setText(R.string.text_none);
        presenterDelegate.getPresenter().refresh();
    }

    @Override
    public void onCountryUpdated(String country, boolean isCode) {
        // When isCode is false, the string is shown as a ready-made name.
        if (!isCode) {
            countryText.setText(country);
        } else {
            // The code is treated as a region code. It is paired with the app's current language,
            // so getDisplayCountry returns the country name in that language.
            Locale locale = new Locale(LocaleUtils.getLocale().getLanguage(), country);
            countryText.setText(locale.getDisplayCountry());
        }
    }

    @Override
    public void onPermissionResult(boolean granted) {
        // A denied permission ends the screen instead of starting the test.
        if (granted) {
            presenterDelegate.getPresenter().startTest();
        } else {
            finish();
        }
    }

    @Override
    public void onNetworkRefresh() {
        hasError = false;
        updateNetworkType();
    }

    @Override
    public void onNetworkConnected() {
        hasError = false;
        updateNetworkType();
    }

    @Override
    public void onError(String errorMessage) {
        // The error message replaces the speed status and the network type becomes unknown. A
        // refresh is still requested so a later connection callback can clear the error.
        hasError = true;
        speedStatusText.setText(errorMessage);
        networkTypeText.setText(R.string.text_unknown);
        presenterDelegate.getPresenter().refresh();
    }
}
