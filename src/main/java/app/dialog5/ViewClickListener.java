/*
 * Routes clicks from many screens through one listener, where kind picks both the branch and the
 * type that target is cast to, so each instance needs a matching pair. The branches share selected
 * files, toggle a security method, validate and submit feedback, forward a menu action, switch a
 * title bar's mode, close a screen, or open a product search. Any kind outside 0 to 6 falls
 * through to the search branch.
 */
package app.dialog5;

import analytics.Analytics;
import app.callback.StringUtils;
import menu.SelectionMenu;
import app.compat.LinkOpener;
import app.file2.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import com.velvotra.director.AdsDebugActivity;
import com.sollevik.feature.feedback.OBFeedbackActivity;
import app.logs.KeyValue;
import submit.FeedbackSubmitParams;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.NoPriceFaqActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;
import com.belnorex.fragments.VaultFilesFragment;
import com.belnorex.security.LockController;
import com.belnorex.security.VTSetSecurityActivity;

import java.io.File;
import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;
public final class ViewClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public ViewClickListener(Object o1, int kind) {
        this.target = o1;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind){
            case 0: {
                VaultFilesFragment fragment = (VaultFilesFragment) target;
                if (fragment.filesAdapter != null) {
                    ArrayList<String> selectedItems = fragment.filesAdapter.getSelectedItems();
                    ArrayList<Uri> files = new ArrayList();
                    for (int i = 0; i < selectedItems.size(); i++) {
                        String path = selectedItems.get(i);
                        File shareFile = new File(path);
                        // Each selected path becomes a URI through AppUtils.getFileUri before it
                        // is added to the share intent.
                        files.add(AppUtils.getFileUri(fragment.requireContext(), shareFile));
                    }
                    Context context = fragment.getContext();
                    // No chooser is launched without a context or with an empty selection.
                    if (context != null && !files.isEmpty()) {
                        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                        intent.setType("*/*");
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                        context.startActivity(Intent.createChooser(intent, "Share to"));
                    }
                    // The temporary unlock is granted even when nothing was shared.
                    LockController.grantTempUnlock(fragment.getContext());
                }

            }
            break;
            case 1: {
                VTSetSecurityActivity activity  = (VTSetSecurityActivity) target;
                // Toggles between 1 and 2; any other value becomes 1 before switchWay applies it.
                if (activity.securityWay == 1) {
                    activity.securityWay = 2;
                } else {
                    activity.securityWay = 1;
                }
                activity.switchWay();
            }
            break;
            case 2: {
                OBFeedbackActivity activity = (OBFeedbackActivity) target;
                String content = LinkOpener.getText(activity.contentEditText);
                // Checks run in order and stop at the first failure: content of at least 10
                // characters, a non-empty contact, a contact matching an email or phone pattern,
                // then a chosen category; for example, 9 characters of content show the length
                // toast and skip the rest.
                if (TextUtils.isEmpty(content) || content.length() < 10) {
                    activity.showToast(activity.getString(R.string.feedback_no_content_prompt, 10));
                } else {
                    String contactInfo = LinkOpener.getText(activity.contactEditText);
                    if (TextUtils.isEmpty(contactInfo)) {
                        activity.showToast(activity.getString(R.string.feedback_no_info_prompt));
                    } else if (!Patterns.EMAIL_ADDRESS.matcher(contactInfo).matches() && !Patterns.PHONE.matcher(contactInfo).matches()) {
                        activity.showToast(activity.getString(R.string.feedback_error_info_prompt));
                    } else if (activity.typeOptionsList.getFeedbackTypeInfos() != null && activity.typeOptionsList.getFeedbackTypeInfos().size() > 0 && activity.typeOptionsList.getSelectedFeedbackTypeInfo() == null) {
                        activity.showToast(activity.getString(R.string.feedback_no_category_prompt));
                    } else {
                        boolean anonymous = activity.anonymousCheckBox.isChecked();
                        KeyValue type = activity.typeOptionsList.getSelectedFeedbackTypeInfo();
                        // With no selected type, the parameters get an empty type array.
                        FeedbackSubmitParams params = new FeedbackSubmitParams(type == null ? new String[0] : new String[]{type.value});
                        params.description = content;
                        params.contact = contactInfo;
                        params.attachments = activity.selectedImages;
                        // includeLog takes the state of the anonymous checkbox.
                        params.includeLog = anonymous;
                        activity.presenterDelegate.getPresenter().sendFeedback(params);
                    }
                }

            }
            break;
            case 3: {
                SelectionMenu manager = (SelectionMenu) this.target;
                SelectionMenu.Listener listener = manager.listener;
                // With no listener set, the click is ignored.
                if (listener != null) {
                    listener.onAction();
                }
            }
            break;
            case 4: {
                TitleBar titleBar = (TitleBar) this.target;
                TitleBar.TitleMode mode = TitleBar.TitleMode.View;
                titleBar.setTitleMode(mode);
            }
            break;
            case 5: {
                AdsDebugActivity activity = (AdsDebugActivity) target;
                activity.finish();
            }
            break;
            case 6: {
                NoPriceFaqActivity activity = (NoPriceFaqActivity) target;
                Analytics.getInstance().trackEvent("CLK_Back", null);
                activity.finish();
            }
            break;
            default:{
                // 处理 search 的点击事件
                ScanResultProductActivity activity = (ScanResultProductActivity) target;
                String qBase = "https://www.google.com.hk/search?q=";
                // The keyword is URL-encoded with Uri.encode before it is appended, and the
                // analytics event is sent after the page is opened.
                activity.openUrl(qBase + Uri.encode(activity.searchKeyword));
                StringUtils.trackEventWithParam("source", "Google", Analytics.getInstance(), "click_shop_search");
            }
        }

    }
}
