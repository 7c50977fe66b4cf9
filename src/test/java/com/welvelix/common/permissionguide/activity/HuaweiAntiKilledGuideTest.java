package com.welvelix.common.permissionguide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.permissionguide.HuaweiPermissionUtil;
import com.sollevik.DeviceStartRunner;
import permission.PermissionGate;

import one.browser.video.downloader.web.navigation.R;

/** On a Huawei phone, asking to keep the app from being killed opens the guide with its picture. */
@RunWith(DeviceStartRunner.class)
public class HuaweiAntiKilledGuideTest {

    @Test
    public void antiKilledRequestOpensTheGuide() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HuaweiPermissionUtil util = new HuaweiPermissionUtil();
        util.requestPermission(host, new PermissionGate(util, 4));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.class.getName(), next.getComponent().getClassName());

        Robolectric.buildActivity(MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        assertNotNull(guide.findViewById(R.id.v_app_screen));
    }
}
