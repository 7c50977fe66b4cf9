/*
 * Asks the user to confirm a web download in a dialog hosted by MainActivity. The five download
 * parameters arrive as string arguments, and the title and URL are shown. The positive button
 * hands all five to DownloadConfirmClickListener, while the negative one uses the cancel listener
 * with code 1.
 */
package app.dialog2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollevik.feature.browser.ui.activity.MainActivity;

import one.browser.video.downloader.web.navigation.R;
import ui.dialog.DialogHostFragment;

public class DownloadConfirmDialog extends DialogHostFragment.ActivityHost<MainActivity> {

    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // With attachToRoot false the view is returned unattached for the fragment to add.
        View view = inflater.inflate(R.layout.dialog_sheet_browser_confirm, container, false);
        // Requires arguments to have been set; each key yields null if absent.
        String url = getArguments().getString("url");
        String mimeType = getArguments().getString("mime_type");
        String fileName = getArguments().getString("file_name");
        String referrerUrl = getArguments().getString("referrer_url");
        String userAgent = getArguments().getString("user_agent");

        TextView tvTitle = view.findViewById(R.id.tv_title);
        // The title is a format resource filled with the file name.
        String string = getResources().getString(R.string.dialog_title_confirm_download_file, fileName);
        tvTitle.setText(string);

        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(url);

        TextView negativeButton = view.findViewById(R.id.btn_negative);
        negativeButton.setText(io.bidmachine.R.string.cancel);
        negativeButton.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.DownloadConfirmCancelListener(this, 1));

        TextView positiveButton = view.findViewById(R.id.btn_positive);
        positiveButton.setTextColor(Color.WHITE);
        // Styled as the primary action: white text on the primary selector background.
        positiveButton.setBackgroundResource(R.drawable.btn_browser_primary_selector);
        positiveButton.setText(R.string.download);
        positiveButton.setOnClickListener(new DownloadConfirmClickListener(this, url, mimeType, fileName, referrerUrl, userAgent));

        return view;
    }
}
