/*
 * Shows details of one local file from a BottomMenuDataModel passed in the arguments as a
 * Parcelable. newInstance logs an analytics event and stores the model. onCreateView fills in the
 * name, type, size, a label from the model's height, the model's duration text and the path, each
 * with a fallback when empty. It then wires the play and more buttons. If the arguments or the
 * model are missing, the inflated layout is returned with none of these filled in and no listeners
 * set.
 */
package app.dialog;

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

import com.sollevik.feature.browser.model.BottomMenuDataModel;

import java.io.File;

import app.base.BaseDialogFragment;
import analytics.Analytics;
import app.callback2.DispatchAdapter;
import app.dispatch4.ChoiceClickListener;
import app.dialog.click.ClickHandler;
import app.file2.FileUtils;
import app.file2.MimeTypes;
import app.file2.UrlUtils;

import one.browser.video.downloader.web.navigation.R;
public class FileDetailInfoDialogFragment extends BaseDialogFragment {
    public static FileDetailInfoDialogFragment newInstance(BottomMenuDataModel model) {
        // The event is logged whenever this factory runs, even if the dialog is never shown.
        Analytics.getInstance().trackEvent("click_downloaded_detail_info", null);
        FileDetailInfoDialogFragment fragment = new FileDetailInfoDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("LOCAL_FILE_DATA", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        View view = inflater.inflate(R.layout.dialog_fragment_file_detail_info, group);
        if (getArguments() != null) {
            BottomMenuDataModel model = (BottomMenuDataModel) getArguments().get("LOCAL_FILE_DATA");
            if (model != null) {
                TextView nameView = (TextView) view.findViewById(R.id.tv_file_name);
                TextView titleView = (TextView) view.findViewById(R.id.tv_file_type);
                TextView sizeView = (TextView) view.findViewById(R.id.tv_file_size);
                TextView sortView = (TextView) view.findViewById(R.id.tv_sort_order);
                TextView packageView = (TextView) view.findViewById(R.id.tv_package_name);
                TextView pathView = (TextView) view.findViewById(R.id.tv_file_path);
                TextView extraView1 = (TextView) view.findViewById(R.id.tv_tag1);
                TextView extraView2 = (TextView) view.findViewById(R.id.tv_tag2);
                // Both tag views start hidden, and nothing in this method shows them again.
                extraView1.setVisibility(View.GONE);
                extraView2.setVisibility(View.GONE);
                Button actionButton1 = (Button) view.findViewById(R.id.btn_play);
                Button actionButton2 = (Button) view.findViewById(R.id.btn_more);
                ((Group) view.findViewById(R.id.group_pyq_warning)).setVisibility(View.VISIBLE);
                // The name row shows the file name without its extension.
                String fileName = FileUtils.removeExtension(model.fileName);
                String title;
                // Example: with no MIME type and a path, the type row shows
                // getFileExtension(path), or the whole path when that returns null. A null path
                // leaves title null, which shows as "--".
                if (TextUtils.isEmpty(model.mimeType)) {
                    title = model.path;
                    if (title != null) {
                        String string = FileUtils.getFileExtension(title);
                        if (string != null) {
                            title = string;
                        }
                    }
                } else {
                    title = model.mimeType;
                }
                // The size is read from disk at model.path. A file that does not exist reports
                // length 0.
                String size = UrlUtils.formatSize(1, model.path == null ? 0 : new File(model.path).length());
                String path = model.path;
                // The height label is produced only for a video MIME type, a non-empty duration or
                // a height above 0. In that case a height of 0 gives empty text and any other
                // height gives prependNumber(height, "P"). Otherwise the text is null, and both
                // null and empty show as blank.
                boolean isVideo = MimeTypes.isVideo(model.mimeType);
                int sortOrder = model.height;
                String packageName = model.duration;
                String sortText;
                if (isVideo || !TextUtils.isEmpty(packageName) || sortOrder > 0) {
                    if (sortOrder == 0) {
                        sortText = "";
                    } else {
                        sortText = DispatchAdapter.prependNumber(sortOrder, "P");
                    }
                } else {
                    sortText = null;
                }
                // A missing name, type, size or path shows "--", while the duration and height
                // labels fall back to an empty string.
                nameView.setText(TextUtils.isEmpty(fileName) ? "--" : fileName);
                titleView.setText(TextUtils.isEmpty(title) ? "--" : title);
                sizeView.setText(TextUtils.isEmpty(size) ? "--" : size);
                packageView.setText(TextUtils.isEmpty(packageName) ? "" : packageName);
                pathView.setText(TextUtils.isEmpty(path) ? "--" : path);
                sortView.setText(TextUtils.isEmpty(sortText) ? "" : sortText);
                // The play button is handed the path.
                actionButton1.setOnClickListener(new ChoiceClickListener(2, this, path));
                // Both listeners are only attached when a model was found.
                actionButton2.setOnClickListener(new ClickHandler(this, 13));
            }
        }
        return view;
    }
}
