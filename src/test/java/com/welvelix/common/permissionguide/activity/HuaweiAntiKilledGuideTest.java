/*
 * Checks two paths under Robolectric. The permission utility's request starts the anti-kill guide
 * activity, which shows a dialog with the app-screen picture. The toolbar service's foreground
 * notification is rebuilt, laid out through draw and clicked, to confirm that it launches the
 * landing activity with a start_from extra naming the button.
 */
package com.welvelix.common.permissionguide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.permissionguide.HuaweiPermissionUtil;
import com.sollevik.DeviceStartRunner;
import com.sollevik.common.service.ToolbarService;
import com.sollevik.feature.browser.ui.activity.LandingActivity;
import permission.PermissionGate;

import one.browser.video.downloader.web.navigation.R;

/**
 * Keeping the app alive: on a Huawei phone, asking to keep the app from being killed opens the guide
 * with its picture; the toolbar service's notification shows its buttons, each opening the app.
 */
@RunWith(DeviceStartRunner.class)
public class HuaweiAntiKilledGuideTest {

    @Test
    public void antiKilledRequestOpensTheGuide() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HuaweiPermissionUtil util = new HuaweiPermissionUtil();
        // The request only queues an activity start on the host; getNextStartedActivity reads that
        // intent without running it.
        util.requestPermission(host, new PermissionGate(util, 4));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.class.getName(), next.getComponent().getClassName());

        // The captured intent is handed to the guide activity so it starts with the same extras;
        // idling the looper lets its dialog show.
        Robolectric.buildActivity(MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        assertNotNull(guide.findViewById(R.id.v_app_screen));
    }

    @Test
    public void toolbarNotificationButtonsShowAndOpenTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        ToolbarService service = Robolectric.buildService(ToolbarService.class).create().get();
        // recoverBuilder rebuilds a builder from the posted notification, so its content view can
        // be created as the system would create it.
        Notification.Builder shown = Notification.Builder.recoverBuilder(app, shadowOf(service).getLastForegroundNotification());
        View small = draw(shown.createContentView(), app);
        ImageView facebook = small.findViewById(R.id.keep_img_facebook);
        // A non-zero size after layout means the button is not collapsed, and a drawable means its
        // image was set.
        assertTrue(facebook.getWidth() > 0 && facebook.getHeight() > 0 && facebook.getDrawable() != null);
        facebook.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), opened.getComponent().getClassName());
        // The extra records which notification button launched the app.
        assertEquals("from_toolbar_notification_facebook", opened.getStringExtra("start_from"));
    }

    /** The notification's views as the shade lays them out. */
    private static View draw(RemoteViews views, Context context) {
        FrameLayout shade = new FrameLayout(context);
        shade.addView(views.apply(context, shade));
        // An exact width with a bounded height lets the content take its natural height; without
        // measure and layout every child reports zero size.
        shade.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        shade.layout(0, 0, shade.getMeasuredWidth(), shade.getMeasuredHeight());
        return shade;
    }
}
