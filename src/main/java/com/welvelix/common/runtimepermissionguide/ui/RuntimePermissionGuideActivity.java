package com.welvelix.common.runtimepermissionguide.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.lifecycle2.Logger2;
import app.permissionguide.anim.ResetViewRunnable;

import com.welvelix.common.runtimepermissionguide.ui.view.RuntimePermissionGuideView;

import one.browser.video.downloader.web.navigation.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Shown over the app's settings page, without transitions, after RuntimePermissionRequestActivity
 * sends the user there: it names the permission groups to switch on ("permission_groups") and plays
 * the tap-and-enable guide of RuntimePermissionGuideView in a loop until the user closes it.
 */
public class RuntimePermissionGuideActivity extends AppCompatActivity {
    public static final Logger2 LOG = Logger2.forClass(RuntimePermissionGuideActivity.class);

    public RuntimePermissionGuideView guideView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_runtime_permission_guide);
        List<String> groups = new ArrayList<>();
        Serializable extra = getIntent().getSerializableExtra("permission_groups");
        if (extra instanceof List) {
            for (Object group : (List<?>) extra) {
                groups.add(String.valueOf(group));
            }
        }
        LOG.debug("Guide for permission groups: " + groups);
        TextView titleView = findViewById(R.id.tv_runtime_permission_guide_title);
        titleView.setText(getString(R.string.x_service_allow_permission_guide_guide, TextUtils.join(", ", groups)));
        guideView = findViewById(R.id.v_runtime_permission_guide);
        findViewById(R.id.btn_runtime_permission_guide_got_it).setOnClickListener(v -> finish());
        findViewById(R.id.v_runtime_permission_guide_root).setOnClickListener(v -> finish());
        // Posted so the loop starts once the guide view is laid out.
        guideView.post(new ResetViewRunnable(guideView, 0));
    }

    @Override
    public void onDestroy() {
        // Ends the loop: ResetViewRunnable does nothing once ready is false.
        guideView.ready = false;
        if (guideView.animatorSet != null) {
            guideView.animatorSet.removeAllListeners();
            guideView.animatorSet.cancel();
            guideView.animatorSet = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
