/*
 * Handles a click according to kind. Kind 0 validates and submits a feedback activity's form, and
 * any other kind opens the browser navigation screen from a home feed. The target is cast to the
 * type its kind expects.
 */
package app.ui.callbacks2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sollevik.feature.browser.ui.activity.WebBrowserNavigationActivity;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

import app.analytics.EventTracker;
import app.download.ui.WebBrowserTabFragment;
import app.home.feed.HomeFeedAdapter;

import one.browser.video.downloader.web.navigation.R;

public final class MultiActionClickListener implements View.OnClickListener {

    private final int kind;
    private final Object target;

    public MultiActionClickListener(Object t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                AdvancedFeedbackActivity a = (AdvancedFeedbackActivity) target;
                String content = a.contentEditText.getText().toString().trim();
                // The checks run in order and stop at the first failure. The content is trimmed
                // first, so "  too short  " counts 9 characters and gets the too-short toast with
                // 10 as its minimum; after that, at least one topic must be selected.
                if (TextUtils.isEmpty(content) || content.length() < 10) {
                    Toast.makeText(a, a.getString(R.string.toast_too_less_feedback_content, 10), Toast.LENGTH_LONG).show();
                } else if (a.topicAdapter.selectedTopics.isEmpty()) {
                    Toast.makeText(a, a.getString(R.string.toast_no_feedback_type_selected), Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(a.contactEditText.getText())) {
                    ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(a);
                    builder.setMessage(R.string.request_contact_mail);
                    builder.setPositiveButton(io.bidmachine.R.string.yes, new ConfirmDialogClickListener(a, 0));
                    builder.setNegativeButton(io.bidmachine.R.string.no, new FeedbackActivityClickListener(a));
                    builder.create().show();
                } else {
                    a.submitFeedback();
                }
                break;
            default:
                HomeFeedAdapter f = (HomeFeedAdapter) target;
                // With no listener attached the click does nothing. The listener is cast to a
                // HomeFragmentCallback, whose fragment launches the navigation activity through
                // its settingsLauncher.
                if (f.listener != null) {
                    com.applovin.impl.mediation.ads.h_2.b("source", "how to download", EventTracker.getInstance(), "enter_home_func");
                    WebBrowserTabFragment.HomeFragmentCallback extraListener = (WebBrowserTabFragment.HomeFragmentCallback) f.listener;
                    WebBrowserTabFragment tab = extraListener.fragment;
                    Intent intent = new Intent(tab.getContext(), WebBrowserNavigationActivity.class);
                    tab.settingsLauncher.launch(intent);
                }
                break;
        }
    }
}
