/*
 * Shows tips about playing a detected video: an underlined tip line and a detection-tips text
 * whose bracketed part becomes a clickable link. The page URL from the url argument goes to the
 * tip line's click handler. The nested report dialog sends a detection-failure analytics event for
 * a page URL and thanks the user with a toast.
 */
package app.download.ui2;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapter4.ActionClickListener;
import app.browser.util.AnalyticsHelper;
import app.compat.MapBuilder;
import app.dialog.click.ViewClickDispatcher;
import app.dialog2.MessageDialogBase;
import app.file2.UrlUtils;
import app.qrscan.MultiClickListener;

import analytics.Analytics;

import app.base.BaseDialogFragment;

import androidx.core.content.ContextCompat;

import ui.ClickableLinkSpan;

import java.util.HashMap;

import one.browser.video.downloader.web.navigation.R;

public class PlayVideoTipsDialogFragment extends BaseDialogFragment {
    
  /**
   * Sends the detect_failed_user_report event for the page in its URL argument when confirmed.
   */
  public static class ReportDetectionFailureDialog extends MessageDialogBase {
    @Override
    public final void onConfirm() {
      String pageUrl = requireArguments().getString("URL");
      // A missing or empty URL, a host that cannot be parsed, or a host containing google.com or
      // youtube.com just dismisses, with no event and no toast.
      if (TextUtils.isEmpty(pageUrl)) { dismiss(); return; }
      String rootDomain = UrlUtils.getHost(pageUrl);
      if (rootDomain == null || rootDomain.contains("google.com") || rootDomain.contains("youtube.com")) { dismiss(); return; }
      String commonJsVersion = AnalyticsHelper.getCachedId();
      String hostJsVersion = AnalyticsHelper.getCachedIdOrEmpty(pageUrl);
      String appVersionCode = AnalyticsHelper.getVersionCode();
      Analytics analytics = Analytics.getInstance();
      // The event carries the page URL, its host, two cached ids and the app version code.
      HashMap params = MapBuilder.buildMap("web_url", pageUrl, "host", rootDomain);
      params.put("common_js_version", commonJsVersion);
      params.put("host_js_version", hostJsVersion);
      params.put("app_version_code", appVersionCode);
      analytics.trackEvent("detect_failed_user_report", params);
      Toast.makeText(requireContext(), getString(R.string.play_video_tips_report_thanks), Toast.LENGTH_SHORT).show();
      dismiss();
    }
  }

  @Override
  @Nullable
  public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_play_video_tips, container);

    String pageUrl = null;
    if (getArguments() != null) pageUrl = getArguments().getString("url");

    TextView playTipsTextView = view.findViewById(R.id.tv_play_video_tips);
    // setFlags replaces every paint flag, so anti-aliasing is switched back on right after.
    playTipsTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    playTipsTextView.getPaint().setAntiAlias(true);

    Button btnOK = view.findViewById(R.id.btn_ok);
    btnOK.setOnClickListener(new MultiClickListener(this, 24));

    playTipsTextView.setOnClickListener(new ActionClickListener(2, this, pageUrl));

    TextView detectionTipsTextView = view.findViewById(R.id.tv_detection_tips);
    Context context = requireContext();
    String template = getString(R.string.play_video_tips_detection);
    int colorValue = ContextCompat.getColor(requireContext(), R.color.package_info_value_text);
    ViewClickDispatcher clickDispatcher = new ViewClickDispatcher(this, 20);

    // The clickable part of the text is marked with square brackets.
    int onIndex = template.indexOf("[");
    // Subtracting one accounts for the removed '['. With '[' at 4 and ']' at 9, the cleaned text
    // holds the bracketed word at 4 through 7, and the exclusive end 8 covers exactly that word.
    int offIndex = template.indexOf("]") - 1;

    // No '[', no ']' or an empty pair like '[]' leaves the text plain and not clickable.
    if (onIndex < 0 || offIndex <= onIndex) detectionTipsTextView.setText(template);
    else {
      String cleanTemplate = template.replace("[", "").replace("]", "");
      SpannableString stringBuilder = new SpannableString(cleanTemplate);
      ClickableLinkSpan clickableSpan = new ClickableLinkSpan(clickDispatcher, stringBuilder, colorValue);
      stringBuilder.setSpan(clickableSpan, onIndex, offIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

      // LinkMovementMethod is what lets the TextView deliver taps to the ClickableSpan.
      detectionTipsTextView.setMovementMethod(LinkMovementMethod.getInstance());
      detectionTipsTextView.setText(stringBuilder);
      detectionTipsTextView.setHighlightColor(ContextCompat.getColor(context, R.color.play_video_tips_link));
    }
    return view;
  }
}
