/*
 * Shows one bottom-sheet guide screen, driven either by a numeric guide type or by a free-text
 * message. Two static launchers build the Intent and post its start to the main looper after half
 * a second. onCreate reads the extras back, picks a string resource for the guide type (and for
 * some types a fallback illustration layout), and hands both to the bottom dialog view. The
 * primary button finishes the activity, while the registered back callback swallows back presses.
 * Entry fades in and exit has no animation.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import app.bootstrap2.AvailabilityChecker;
import com.welvelix.common.permissionguide.view.CommonGuideBottomDialogView;
import com.welvelix.common.ui.activity.ThemedBaseActivity;
import one.browser.video.downloader.web.navigation.R;
import permission.PermissionManager;
import app.mvp2.Presenter;
import starter.ActivityStarter;

public class CommonGuideDialogActivity extends ThemedBaseActivity<Presenter> {
    /**
     * Guide type 0 selects the notification-binding message. Negative values are left for the
     * free-text path, because the launchers and onCreate use -1 to mean the extra is absent.
     */
    public static final int NO_GUIDE_TYPE = 0;

    /**
     * Callers holding a service or application context get FLAG_ACTIVITY_NEW_TASK, which Android
     * requires when starting an activity from outside an activity context. A negative sayWhat is
     * not rejected here: onCreate then looks for a Message extra, finds none, and finishes at
     * once.
     */
    public static void showGuide(int sayWhat, Context context) {
        Intent intent = new Intent(context, CommonGuideDialogActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("SayWhat", sayWhat);
        // Both launchers always send -1 here. The per-type fallback layouts in onCreate are only
        // inflated when inflateContentView returns null for this id.
        intent.putExtra("LayoutResId", -1);
        // The start is delayed by 500 ms on the main looper, so this method returns before the
        // activity opens. Building a Handler on the main looper works from any thread.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityStarter(1, context, intent), 500);
    }

    /**
     * Shows caller-supplied text instead of a guide type. No SayWhat extra is put, so onCreate
     * reads the default -1 and takes the message branch. A null or empty text makes the activity
     * close immediately.
     */
    public static void showMessage(Context context, String why) {
        Intent intent = new Intent(context, CommonGuideDialogActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("Message", why);
        intent.putExtra("LayoutResId", -1);
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityStarter(1, context, intent), 500);
    }

    @Override
    public final void finish() {
        super.finish();
        // Zero for both animations suppresses the closing transition. It has to follow
        // super.finish() to apply to this close.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default opening transition with a fade-in; the closing side is handled in
        // finish().
        overridePendingTransition(R.anim.guide_dialog_fade_in, 0);
        setContentView(R.layout.activity_common_guide_dialog);
        CommonGuideBottomDialogView commonGuideBottomDialogView = findViewById(R.id.v_common_guide_bottom_dialog);
        // The primary button is wired before any content is chosen, so every branch, including the
        // empty-message default, offers the same way to close.
        commonGuideBottomDialogView.setOnPrimaryButtonClicked(this::finish);
        int sayWhat = getIntent().getIntExtra("SayWhat", -1);
        int layoutResId = getIntent().getIntExtra("LayoutResId", -1);
        // Example: showMessage(ctx, "x") arrives with sayWhat -1 and Message "x", and shows "x"
        // above whatever inflateContentView(-1) yields. showGuide(17, ctx) arrives with sayWhat 17
        // and goes through the switch.
        if (sayWhat < 0) {
            String why = getIntent().getStringExtra("Message");
            if (TextUtils.isEmpty(why)) {
                // finish() does not return from onCreate, so execution still reaches the
                // back-callback registration at the end.
                finish();
            } else commonGuideBottomDialogView.setContent(commonGuideBottomDialogView.inflateContentView(layoutResId), why);
        } else {
            // get appCompatName
            String appCompatName = ((AvailabilityChecker.AppInfoProvider) PermissionManager.getInstance().getConfig()).getAppName();
            // setup contentView
            View contentView = commonGuideBottomDialogView.inflateContentView(layoutResId);
            // get message, with formatArgs
            String message;
            // Before the switch, the config must implement AvailabilityChecker.AppInfoProvider or
            // the cast throws ClassCastException. That holds for every type, even those whose
            // message never uses the name.
            switch (sayWhat) {
                case NO_GUIDE_TYPE:
                    message = commonGuideBottomDialogView.getString(R.string.th_dialog_msg_bind_notification, appCompatName);
                    break;
                case 80: {
                    message = commonGuideBottomDialogView.getString(R.string.dialog_msg_samsung_s8_how_to_enable_background_running, appCompatName);
                    break;
                }
                // These five types share one find-and-enable message. When no content view came
                // from the layout id, they also share the find-app illustration.
                case 1:
                case 3:
                case 16:
                case 18:
                case 129: {
                    message = commonGuideBottomDialogView.getString(R.string.dialog_msg_find_and_enable, appCompatName);
                    if (contentView == null)
                        contentView = LayoutInflater.from(commonGuideBottomDialogView.getContext()).inflate(R.layout.view_find_app_and_enable_guide, null);
                    break;
                }
                case 81: {
                    message = commonGuideBottomDialogView.getString(R.string.dialog_msg_samsung_other_how_to_enable_background_running, appCompatName);
                    break;
                }
                case 128: {
                    message = commonGuideBottomDialogView.getString(R.string.dialog_msg_oneplus_how_to_allow_background_running, appCompatName);
                    break;
                }
                case 17: {
                    message = commonGuideBottomDialogView.getString(R.string.dialog_msg_find_and_disable, appCompatName);
                    break;
                }
                case 19: {
                    message = commonGuideBottomDialogView.getString(R.string.dialog_msg_huawei_how_to_enable_camera);
                    break;
                }
                case 20: {
                    message = commonGuideBottomDialogView.getString(R.string.dialog_msg_huawei_how_to_allow_background_running_and_auto_start, appCompatName);
                    break;
                }
                // Types 20 and 21 resolve to the same string with the same argument, so they show
                // identical text.
                case 21: {
                    message = commonGuideBottomDialogView.getString(R.string.dialog_msg_huawei_how_to_allow_background_running_and_auto_start, appCompatName);
                    break;
                }
                // The placeholder is filled with the localized auto-start label instead of the app
                // name. Types 34, 35, 36 and 38 do the same with their own labels.
                case 2: {
                    message = commonGuideBottomDialogView.getString(R.string.dialog_msg_how_to_enable_auto_start, commonGuideBottomDialogView.getString(R.string.autostart));
                    break;
                }
                case 4: {
                    message = commonGuideBottomDialogView.getString(R.string.dialog_msg_single_option_enable);
                    break;
                }
                case 32: {
                    message = commonGuideBottomDialogView.getString(R.string.dialog_msg_miui_how_to_allow_float_window);
                    break;
                }
                case 33: {
                    message = commonGuideBottomDialogView.getString(R.string.dialog_msg_miui_how_to_allow_float_window_on_lock_screen);
                    break;
                }
                case 34: {
                    message = commonGuideBottomDialogView.getString(R.string.dialog_msg_miui_how_to_allow_enable_permission, commonGuideBottomDialogView.getString(R.string.permission_item_background_start));
                    break;
                }
                case 35: {
                    message = commonGuideBottomDialogView.getString(R.string.dialog_msg_miui_how_to_allow_enable_permission, commonGuideBottomDialogView.getString(R.string.create_shortcut));
                    break;
                }
                case 36: {
                    message = commonGuideBottomDialogView.getString(R.string.dialog_msg_find_and_enable, commonGuideBottomDialogView.getString(R.string.floating_notification));
                    break;
                }
                case 37: {
                    // does not use appCompatName
                    message = commonGuideBottomDialogView.getString(R.string.dialog_msg_tap_and_tap, commonGuideBottomDialogView.getString(R.string.power_strategy), commonGuideBottomDialogView.getString(R.string.no_limit));
                    break;
                }
                case 38: {
                    message = commonGuideBottomDialogView.getString(R.string.dialog_msg_miui_how_to_allow_enable_permission, commonGuideBottomDialogView.getString(R.string.permission_item_notification_in_lock));
                    break;
                }
                // Only this type and the find-and-enable group supply a fallback illustration.
                // Every other type keeps whatever inflateContentView returned.
                case 39: {
                    message = commonGuideBottomDialogView.getString(R.string.dialog_msg_miui_how_to_ignore_battery_optimization);
                    if (contentView == null)
                        contentView = LayoutInflater.from(commonGuideBottomDialogView.getContext()).inflate(R.layout.view_miui_ignore_battery_guide, null);
                    break;
                }
                case 48: {
                    message = commonGuideBottomDialogView.getString(R.string.dialog_msg_oppo_how_to_allow_float_window, appCompatName);
                    break;
                }
                case 49: {
                    message = commonGuideBottomDialogView.getString(R.string.dialog_msg_oppo_how_to_enable_auto_start, appCompatName);
                    break;
                }
                case 50: {
                    message = commonGuideBottomDialogView.getString(R.string.dialog_msg_oppo_how_to_enable_call, appCompatName);
                    break;
                }
                case 64: {
                    message = commonGuideBottomDialogView.getString(R.string.dialog_msg_vivo_how_to_allow_float_window, appCompatName);
                    break;
                }
                case 65: {
                    message = commonGuideBottomDialogView.getString(R.string.dialog_msg_vivo_how_to_enable_auto_start, appCompatName);
                    break;
                }
                case 66: {
                    message = commonGuideBottomDialogView.getString(R.string.dialog_msg_vivo_how_to_allow_float_window_on_lock_screen, appCompatName);
                    break;
                }
                // Any type not listed, including unlisted positive numbers, yields an empty
                // message. Unlike the empty-text branch above, the activity is not finished here
                // and stays open.
                default: {
                    message = "";
                    break;
                }
            }
            commonGuideBottomDialogView.setContent(contentView, message);
        }
        // The callback is bound to this activity's lifecycle. BackPressCallback is created enabled
        // and its handler is empty, so system back is consumed and the guide stays open.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(true));
    }
}
