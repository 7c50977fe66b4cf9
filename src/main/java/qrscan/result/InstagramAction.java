package qrscan.result;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.applovin.impl.mediation.ads.h_2;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import app.analytics.EventTracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import one.browser.video.downloader.web.navigation.R;

public final class InstagramAction extends ScanResultItem.ResultAction {
    public final ScanResultItem.InstagramResult payload;

    @Override
    public final void perform(ScanResultActivity scanResultActivity) {
        // Runs before parsing and launching, so it is called in every case.
        h_2.b("function", "Instagram", EventTracker.getInstance(), "CLK_Function_ScanResult");
        Pattern pattern = Pattern.compile("instagram://user\\?username=(.*)");
        Matcher matcher = pattern.matcher((String) payload.data.engine);
        String username = null;
        if (matcher.matches() && matcher.group(1) != null) {
            username = matcher.group(1);
        }
        Uri uri = Uri.parse((new StringBuilder("http://instagram.com/_u/")).append(username).toString());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // Pinning the package makes startActivity throw ActivityNotFoundException when that app is
        // absent, which sends control to the catch.
        intent.setPackage("com.instagram.android");
        try {
            scanResultActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            scanResultActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://instagram.com/" + username)));
        }
    }

    public InstagramAction(ScanResultItem.InstagramResult payload, String label) {
        super(R.drawable.qr_ic_vector_action_instagram, label);
        this.payload = payload;
    }
}
