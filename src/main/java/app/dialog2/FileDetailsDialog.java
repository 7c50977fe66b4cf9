/*
 * Shows details of one downloaded file (name, type, size, resolution, duration and local path),
 * built from a BottomMenuDataModel passed as a parcelable argument. newInstance logs an analytics
 * event and packs the model. onCreateView unpacks it, derives missing values, fills blanks with
 * placeholders and wires the copy-path and OK buttons. Without arguments or a model, the inflated
 * layout is returned unfilled.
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
import app.ui.callbacks.SelectAllClickListener;
import app.file2.UrlUtils;
import app.file2.FileUtils;
import app.util.MimeTypeUtils;
import com.sollevik.feature.browser.model.BottomMenuDataModel;

import java.io.File;

import one.browser.video.downloader.web.navigation.R;
import ui.dialog.DialogHostFragment;

public class FileDetailsDialog extends DialogHostFragment {
    public static FileDetailsDialog newInstance(BottomMenuDataModel file) {
        // The event fires whenever an instance is created, before it is shown.
        EventTracker.getInstance().trackEvent("click_downloaded_detail_info", null);

        FileDetailsDialog detailsFragment = new FileDetailsDialog();

        Bundle args = new Bundle();
        args.putParcelable("LOCAL_FILE_DATA", file);
        detailsFragment.setArguments(args);

        return detailsFragment;
    }

    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        int layoutId = R.layout.dialog_sheet_file_details;
        View view = inflater.inflate(layoutId, container);
        Bundle args = getArguments();

        if (args != null) {
            BottomMenuDataModel file =  (BottomMenuDataModel) args.get("LOCAL_FILE_DATA");
            if (file == null) {
                return view;
            }

            String path = file.path;
            String type = file.mimeType;

            int height = file.height;
            String duration = file.duration;

            TextView tvName = view.findViewById(R.id.tv_file_name);
            TextView tvType = view.findViewById(R.id.tv_file_type);
            TextView tvSize = view.findViewById(R.id.tv_file_size);
            TextView tvDimension = view.findViewById(R.id.tv_file_dimension);
            TextView tvDuration = view.findViewById(R.id.tv_file_duration);
            TextView tvPath = view.findViewById(R.id.tv_local_path);

            TextView titleDownloadTime = view.findViewById(R.id.tv_download_time_title);
            TextView valueDownloadTime = view.findViewById(R.id.tv_download_time);

            // The download time rows are always hidden in this dialog.
            titleDownloadTime.setVisibility(View.GONE);
            valueDownloadTime.setVisibility(View.GONE);

            Button btnCopy = view.findViewById(R.id.btn_copy);
            Button btnOk = view.findViewById(R.id.btn_positive);

            Group localPathGroup = view.findViewById(R.id.local_path_group);
            localPathGroup.setVisibility(View.VISIBLE);

            String name = FileUtils.getFileName(file.fileName);
            // Without a mime type, fall back to the type derived from the path
            if (TextUtils.isEmpty(type)) {
                // The path is the fallback. If getMimeType returns null, the path text itself
                // stays as the shown type.
                type = file.path;
                if (type != null) {
                    String fileType = FileUtils.getMimeType(type);
                    if (fileType != null) {
                        type = fileType;
                    }
                }
            }
            // A null path counts as 0 bytes, and File.length() also gives 0 for a file that does
            // not exist.
            String size = UrlUtils.formatSize(1, file.path == null ? 0 : new File(file.path).length());

            String videoSize = null;
            // Checks the stored mime type, not the path-derived fallback.
            boolean isVideo = MimeTypeUtils.isVideo(file.mimeType);
            // Resolution is shown for videos and for anything with a duration or a height. Height
            // 720 gives "720P", and height 0 gives an empty label.
            if (isVideo || !TextUtils.isEmpty(duration) || height > 0) {
                videoSize = height == 0 ? "" : height + "P";
            }

            // Name, type and size show "--" when empty, as does the path below, while duration and
            // resolution stay blank.
            name = TextUtils.isEmpty(name) ? "--" : name;
            type = TextUtils.isEmpty(type) ? "--" : type;
            size = TextUtils.isEmpty(size) ? "--" : size;
            duration = TextUtils.isEmpty(duration) ? "" : duration;
            videoSize = TextUtils.isEmpty(videoSize) ? "" : videoSize;

            tvName.setText(name);
            tvType.setText(type);
            tvSize.setText(size);
            tvDuration.setText(duration);
            tvPath.setText(TextUtils.isEmpty(path) ? "--" : path);
            tvDimension.setText(videoSize);

            // The copy button gets the raw path, which may be null or empty; the listener ignores
            // those cases.
            btnCopy.setOnClickListener(new CopyPathClickListener(this, path));
            btnOk.setOnClickListener(new SelectAllClickListener(this, 1));
        }
        return view;
    }
}
