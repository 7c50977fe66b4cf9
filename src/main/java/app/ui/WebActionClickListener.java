/*
 * Click handler whose type field decides how target is cast and handled. Type 0 copies the
 * clipboard URL of a UrlListAdapter into the edit-URL activity's text field. Type 1 passes the
 * click to the scan result screen's view-code action. Any other type hides the capture screen's
 * try-now banner and opens the sample screen.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import app.qrscan.CaptureFragment;
import app.lifecycle2.Logger2;

import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity.SearchEngineSelectListener;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.TryNowSampleActivity;

import downloadmodel.StringPair;

public final class WebActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public WebActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.type;
        Object target = this.target;
        switch (i2) {
            case 0:
                UrlListAdapter urlListAdapter = ((UrlListAdapter.ItemViewHolder) target).adapter;
                UrlListAdapter.OnUrlClickListener onUrlClickListener = urlListAdapter.listener;
                if (onUrlClickListener != null) {
                    StringPair stringPair = urlListAdapter.clipboardItem;
                    if (stringPair != null) {
                        String url = stringPair.second;
                        WebBrowserEditUrlActivity activity = ((SearchEngineSelectListener) onUrlClickListener).activity;
                        // The text is replaced only when the field exists and the URL is
                        // non-empty, and the cursor then moves to the end, so a 19-character URL
                        // gets selection 19.
                        if (activity.urlEditText != null && !TextUtils.isEmpty(url)) {
                            activity.urlEditText.setText(url);
                            activity.urlEditText.setSelection(url.length());
                        }
                    }
                }
                break;
            case 1:
                ScanResultProductActivity scanResultProductActivity = (ScanResultProductActivity) target;
                Logger2 logger2 = ScanResultProductActivity.LOG;
                scanResultProductActivity.onViewCodeClick();
                break;
            default:
                // Matches type 1 of VaultFileClickListener, but also starts the sample screen.
                CaptureFragment scanFragment = (CaptureFragment) target;
                scanFragment.tryBanner.setVisibility(View.GONE);
                SharedPreferences sharedPreferences = scanFragment.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorEdit = sharedPreferences == null ? null : sharedPreferences.edit();
                // The preference records that the banner was shown; the sample screen opens even
                // when no editor was obtained.
                if (editorEdit != null) {
                    editorEdit.putBoolean("has_shown_try_now_sample", true);
                    editorEdit.apply();
                }
                scanFragment.startActivity(new Intent(scanFragment.getContext(), (Class<?>) TryNowSampleActivity.class));
                break;
        }
    }
}
