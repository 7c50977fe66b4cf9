/*
 * Handles a tap on the feedback link in PlayVideoTipsDialogFragment by opening a ReportUrlDialog
 * confirmation, then dismissing the tips dialog.
 */
package app.browser.videolist;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import ky.TipsDialog;

import one.browser.video.downloader.web.navigation.R;

public final class ReportClickListener implements View.OnClickListener {
    public final PlayVideoTipsDialogFragment dialog;
    public final String url;

    public ReportClickListener(PlayVideoTipsDialogFragment playVideoTipsDialogFragment, String str) {
        dialog = playVideoTipsDialogFragment;
        this.url = str;
    }

    @Override
    public final void onClick(View view) {
        Context context = dialog.requireContext();
        PlayVideoTipsDialogFragment.ReportUrlDialog reportUrlDialog = new PlayVideoTipsDialogFragment.ReportUrlDialog();
        // The title, content, cancel and feedback strings are passed in that order. The URL, which
        // may be null, is added under "URL", the key ReportUrlDialog reads.
        Bundle createArguments = TipsDialog.createArguments(context.getString(R.string.sure_to_report_url_title),
                context.getString(R.string.sure_to_report_url_content),
                context.getString(io.bidmachine.R.string.cancel), context.getString(R.string.feedback));
        createArguments.putString("URL", this.url);
        reportUrlDialog.setArguments(createArguments);
        // Shown on the activity rather than from the tips dialog, which is dismissed on the next
        // line.
        reportUrlDialog.showDialogInActivity(dialog.getActivity(), "FeedbackConfirmDialogFragment");
        dialog.dismiss();
    }
}
