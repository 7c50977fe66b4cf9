/*
 * Read-only dialog showing the details of one DownloadTaskData passed as a Parcelable argument.
 * onCreateView derives each text and falls back to "--" or an empty string when a value is
 * missing. It then wires a copy button that puts the file name on the clipboard through
 * ClickActionListener type 0, and an open button.
 */
package app.dialog;

import app.callback2.DispatchAdapter;
import app.dialog.click.ActionClickListener;
import app.file2.FileUtils;
import app.file2.UrlUtils;

import analytics.Analytics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.downloader.db.model.DownloadTaskData;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.base.BaseDialogFragment;

import one.browser.video.downloader.web.navigation.R;
public class DownloadDetailDialog extends BaseDialogFragment {

    public static DownloadDetailDialog newInstance(DownloadTaskData itemData) {
        // The analytics event is sent each time an instance is built, before the dialog is shown.
        Analytics.getInstance().trackEvent("click_downloaded_detail_info", null);
        DownloadDetailDialog fragment = new DownloadDetailDialog();
        Bundle args = new Bundle();
        args.putParcelable("DOWNLOADED_FILE_DATA", itemData);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_download_detail, container);
        // Without arguments the layout is returned with nothing filled in.
        if (getArguments() == null) return view;
        TextView title = view.findViewById(R.id.tv_title);
        TextView format = view.findViewById(R.id.tv_format);
        TextView size = view.findViewById(R.id.tv_file_size);
        TextView resolution = view.findViewById(R.id.tv_resolution);
        TextView url = view.findViewById(R.id.tv_url);
        TextView downloadDate = view.findViewById(R.id.tv_download_date);
        TextView name = view.findViewById(R.id.tv_file_name);
        Button copy = view.findViewById(R.id.btn_copy);
        Button open = view.findViewById(R.id.btn_open);
        Group segmentGroup = view.findViewById(R.id.group_segment);

        DownloadTaskData downloadData = (DownloadTaskData) getArguments().get("DOWNLOADED_FILE_DATA");
        if (downloadData != null) {
            String title_ = FileUtils.removeExtension(downloadData.description);
            // Format comes from lastModified when it is non-empty; otherwise from the fileName
            // extension, or from description when fileName is null; a null result also falls back
            // to description.
            String format_ = TextUtils.isEmpty(downloadData.lastModified) ? downloadData.fileName != null ? FileUtils.getFileExtension(downloadData.fileName) : downloadData.description : downloadData.lastModified;
            if (format_ == null) {
                format_ = downloadData.description;
            }
            String size_ = UrlUtils.formatFileSize(1, downloadData.totalBytes);
            String url_ = downloadData.redirectUrl;
            // A null or empty fileName falls back to "--".
            String name_ = downloadData.fileName;
            int errorCode = downloadData.retryCount;
            int segmentCount = downloadData.segmentCount;
            int priority = downloadData.priority;

            String resolution_;
            if (!downloadData.isResumable()) {
                // For a non-resumable task, segmentCount and priority are shown as width and
                // height, e.g. 1920 and 1080 give "1920px*1080px"; a zero in either gives null,
                // which is shown as an empty line.
                resolution_ = (segmentCount==0 || priority==0) ? null : segmentCount+"px*"+priority+"px";
            } else {
                // For a resumable task, a retryCount of 0 shows nothing; any other value goes
                // through DispatchAdapter.prependNumber with "P".
                if (errorCode==0) {
                    resolution_ = "";
                } else {
                    resolution_ = DispatchAdapter.prependNumber(errorCode,"P");
                }
            }
            long timeStamp = downloadData.chunkOffset;
            Date date = new Date(timeStamp);
            // chunkOffset is read as epoch milliseconds and printed in the default locale and time
            // zone, so 0 prints "1970.01.01" when the zone is UTC.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
            String downloadDate_ = dateFormat.format(date);

            title.setText(TextUtils.isEmpty(title_) ? "--" : title_);
            format.setText(TextUtils.isEmpty(format_) ? "--" : format_);
            size.setText(TextUtils.isEmpty(size_) ? "--" : size_);
            // Unlike the other fields, an empty URL stays blank instead of showing "--".
            url.setText(TextUtils.isEmpty(url_) ? "" : url_);
            downloadDate.setText(TextUtils.isEmpty(downloadDate_) ? "--" : downloadDate_);
            name.setText(TextUtils.isEmpty(name_) ? "--" : name_);
            resolution.setText(TextUtils.isEmpty(resolution_) ? "" : resolution_);
            // The copy button receives name_ as it is, which can be null or empty; in that case
            // ClickActionListener returns without copying.
            copy.setOnClickListener(new ClickActionListener(0, this,name_));
            open.setOnClickListener(new ActionClickListener(this,15));

            if (downloadData.isSegmented) {
                segmentGroup.setVisibility(View.GONE);
            } else {
                segmentGroup.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }
}
