/*
 * Shows the details of one downloaded file in a sheet: title, type, size, dimensions, duration,
 * download date and local path. newInstance records an analytics event and stores the task data as
 * a parcelable argument. onCreateView reads that argument back to fill the views and wire the copy
 * and confirm buttons. The copy button gets a CopyPathClickListener2 holding the shown path, and
 * the path rows are hidden for locked files.
 */
package app.dialog2;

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

import app.analytics.EventTracker;
import app.ui.callbacks.ActionClickListener;
import ui.dialog.DialogHostFragment;
import app.file2.UrlUtils;
import app.file2.FileUtils;

import com.downloader.db.model.DownloadTaskData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import one.browser.video.downloader.web.navigation.R;

public class FileDetailsDialog2 extends DialogHostFragment {
    /**
     * Each call sends the "click_downloaded_detail_info" event, even if the dialog is never shown.
     */
    public static FileDetailsDialog2 newInstance(DownloadTaskData data) {
        EventTracker.getInstance().trackEvent("click_downloaded_detail_info", null);
        FileDetailsDialog2 dialog = new FileDetailsDialog2();
        Bundle bundle = new Bundle();
        bundle.putParcelable("DOWNLOADED_FILE_DATA", data);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_sheet_file_details, container);
        // With no arguments, or no task data under the key, the inflated layout is returned with
        // its default texts and no button listeners.
        if (getArguments() != null) {
            final TextView tvFileName = root.findViewById(R.id.tv_file_name);
            final TextView tvFileType = root.findViewById(R.id.tv_file_type);
            final TextView tvFileSize = root.findViewById(R.id.tv_file_size);
            final TextView tvFileDimension = root.findViewById(R.id.tv_file_dimension);
            final TextView tvFileDuration = root.findViewById(R.id.tv_file_duration);
            final TextView tvDownloadTime = root.findViewById(R.id.tv_download_time);
            final TextView tvLocalPath = root.findViewById(R.id.tv_local_path);
            final Button btnCopy = root.findViewById(R.id.btn_copy);
            final Button btnPositive = root.findViewById(R.id.btn_positive);
            final Group localPathGroup = root.findViewById(R.id.local_path_group);

            // Bundle.get returns a plain Object, so it is cast back to DownloadTaskData; the
            // argument is expected to have been put by newInstance.
            DownloadTaskData taskData = (DownloadTaskData) getArguments().get("DOWNLOADED_FILE_DATA");
            if (taskData != null) {
                /////////////////////////// 文件标题 /////////////////////////////////////
                final String fileTitle = FileUtils.removeExtension(taskData.name);
                /////////////////////////// 文件类型 ///////////////////////////////////
                String fileType;
                // Fallback order: mimeType if non-empty, then the name taken from localPath, then name.
                if (TextUtils.isEmpty(taskData.mimeType)) {
                    String path = taskData.localPath;
                    if (path != null) {
                        fileType = FileUtils.getFileName(path);
                        if (fileType == null) {
                            fileType = taskData.name;
                        }
                    } else {
                        fileType = taskData.name;
                    }
                } else {
                    fileType = taskData.mimeType;
                }
                /////////////////////////// 文件大小 ///////////////////////////////////
                final String size = UrlUtils.formatSize(1, taskData.totalSize);
                /////////////////////////// 视频时长 ///////////////////////////////////
                final String videoDuration = taskData.duration;
                /////////////////////////// 本地路径 ///////////////////////////////////
                final String path = taskData.localPath == null ? "" : taskData.localPath;
                /////////////////////////// 尺寸 ///////////////////////////////////
                final int videoHeight = taskData.quality;
                // Width and height are used only for files that are not videos; quality is used
                // only for videos.
                final int width = taskData.width;
                final int height = taskData.height;
                final String videoDimension;
                // For a video, only quality is shown: 720 gives "720P", and 0 gives an empty
                // string. Otherwise 1920 by 1080 gives "1920px*1080px". If either side is 0 the
                // result is null, which is shown as empty.
                if (taskData.isVideo()) {
                    if (videoHeight == 0) {
                        videoDimension = "";
                    } else {
                        videoDimension = videoHeight + "P";
                    }
                } else {
                    if (width != 0 && height != 0) {
                        videoDimension = width + "px*" + height + "px";
                    } else {
                        videoDimension = null;
                    }
                }
                /////////////////////////// 下载时间 ///////////////////////////////////
                final long downloadTime = taskData.endTime;
                Date date = new Date(downloadTime);
                // Uses the default locale and time zone. For example, an endTime of 0 gives "1970.01.01" in
                // UTC.
                DateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                final String downloadTimeStr = format.format(date);
                /////////////////////////// 设置视图 ///////////////////////////////////
                tvFileName.setText(TextUtils.isEmpty(fileTitle) ? "--" : fileTitle);
                tvFileType.setText(TextUtils.isEmpty(fileType) ? "--" : fileType);
                tvFileSize.setText(TextUtils.isEmpty(size) ? "--" : size);
                // Duration is shown exactly as stored in the task; it is not formatted here.
                tvFileDuration.setText(TextUtils.isEmpty(videoDuration) ? "" : videoDuration);
                tvDownloadTime.setText(TextUtils.isEmpty(downloadTimeStr) ? "--" : downloadTimeStr);
                tvLocalPath.setText(!TextUtils.isEmpty(path) ? path : "--");
                tvFileDimension.setText(TextUtils.isEmpty(videoDimension) ? "" : videoDimension);
                /////////////////////////// 设置事件 ///////////////////////////////////
                btnCopy.setOnClickListener(new CopyPathClickListener2(this, path));
                btnPositive.setOnClickListener(new ActionClickListener(this, 1));
                // Locked tasks hide the whole local path group. Other tasks set it visible
                // explicitly, so the layout's default visibility does not matter.
                if (taskData.locked) { // 隐藏本地路径
                    localPathGroup.setVisibility(View.GONE);
                } else {
                    localPathGroup.setVisibility(View.VISIBLE);
                }
            }
        }
        return root;
    }
}
