/*
 * Confirmation shown before a download. It reads the URL, MIME type, file name, referrer and user
 * agent from its arguments, puts the file name into the title and shows the URL as the message.
 * Cancel goes to a shared listener tagged 13, and OK hands all five values to a
 * DownloadClickListener.
 */
package app.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.BaseDialogFragment;
import app.dialog.click.ActionClickListener2;
import com.sollevik.R;
import com.sollevik.feature.browser.ui.activity.MainActivity;

public class DownloadDialog extends BaseDialogFragment.ActivityDialog<MainActivity> {
    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.layout_web_download_warning, viewGroup, false);
        // Each value is read by its own getArguments call, so the arguments must be set before the
        // view is created.
        String string = getArguments().getString("url");
        String string2 = getArguments().getString("mime_type");
        String string3 = getArguments().getString("file_name");
        String string4 = getArguments().getString("referrer_url");
        String string5 = getArguments().getString("user_agent");
        ((TextView) inflate.findViewById(R.id.tv_title)).setText(getResources().getString(R.string.gdpr_warning_download_file, string3));
        ((TextView) inflate.findViewById(R.id.tv_message)).setText(string);
        TextView textView = (TextView) inflate.findViewById(R.id.btn_cancel);
        textView.setText(R.string.cancel);
        textView.setOnClickListener(new ActionClickListener2(this, 13));
        TextView textView2 = (TextView) inflate.findViewById(R.id.btn_ok);
        // OK is styled as the primary button, with white text on the solid theme background.
        textView2.setTextColor(Color.WHITE);
        textView2.setBackgroundResource(R.drawable.bg_dialog_btn_solid_theme);
        textView2.setText(R.string.download);
        textView2.setOnClickListener(new DownloadClickListener(this, string, string2, string3, string4, string5));
        return inflate;
    }
}
