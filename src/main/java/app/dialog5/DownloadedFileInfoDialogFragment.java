/*
 * Shows a read-only details view for a downloaded file passed in as a VTFile parcelable.
 * newInstance records an analytics event and stores the file under "vt_file". onCreateView reads
 * it back, hides the folder and rename rows, derives the name, type and size, and binds the two
 * buttons. With no arguments or a null file, the inflated layout is returned unfilled.
 */
package app.dialog5;

import analytics.Analytics;
import app.dialog.click.ClickHandler2;
import app.mvp2.Presenter;
import app.mvp.MvpDialogFragment;
import app.ui.support.ClickHandler;
import app.file2.FileUtils;
import app.file2.UrlUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.belnorex.models.VTFile;

import java.io.File;

import one.browser.video.downloader.web.navigation.R;
public class DownloadedFileInfoDialogFragment extends MvpDialogFragment<Presenter> {

    public static DownloadedFileInfoDialogFragment newInstance(VTFile task) {
        // The event fires on every call, when the dialog object is built rather than when it is
        // shown.
        Analytics.getInstance().trackEvent("click_downloaded_detail_info", null);
        DownloadedFileInfoDialogFragment downloadedFileInfoDialogFragment
                = new DownloadedFileInfoDialogFragment();
        Bundle bundle =new Bundle();
        bundle.putParcelable("vt_file",task);
        downloadedFileInfoDialogFragment.setArguments(bundle);
        return downloadedFileInfoDialogFragment;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.single_check_dialog,container);
        if(getArguments()!=null){
            final VTFile vtFile = (VTFile) getArguments().get("vt_file");
            if(vtFile!=null){
                final TextView fileName = rootView.findViewById(R.id.fi_name_value);
                final TextView fileType = rootView.findViewById(R.id.fi_type_value);
                final TextView fileSize = rootView.findViewById(R.id.fi_size_value);
                final TextView fileTag = rootView.findViewById(R.id.fi_tags_value);
                final TextView fileTagApi31 = rootView.findViewById(R.id.fi_tags_value_api31);
                final TextView foldLab = rootView.findViewById(R.id.fi_fold_label);
                final TextView foldPath = rootView.findViewById(R.id.fi_fold_value);
                final TextView foldPathApi31 = rootView.findViewById(R.id.fi_fold_value_api31);
                final TextView otherLabel = rootView.findViewById(R.id.fi_fold_label);
                final TextView otherValue = rootView.findViewById(R.id.fi_fold_value);
                final RelativeLayout editNameLayout = rootView.findViewById(R.id.rename_layout);
                foldPath.setVisibility(View.GONE);
                foldPathApi31.setVisibility(View.GONE);
                otherLabel.setVisibility(View.GONE);
                otherValue.setVisibility(View.GONE);
                editNameLayout.setVisibility(View.GONE);


                final Button btnFile = rootView.findViewById(R.id.check_sd_view);
                final Button btnFileCancel = rootView.findViewById(R.id.check_cancel_view);
                final Group groupEdit = rootView.findViewById(R.id.group_edit_moreinfo);
                groupEdit.setVisibility(View.VISIBLE);

                // The displayed name is vtFile.name with its extension removed.
                String title = FileUtils.removeExtension(vtFile.name);

                String mime = vtFile.mimeType;
                // Type fallback: with no MIME type, the extension that FileUtils.getFileExtension
                // takes from the path is used; if that is null, mime keeps the full path string.
                if(TextUtils.isEmpty(mime)){
                    mime = vtFile.path;
                    if(mime!=null){
                        final String mimeType = FileUtils.getFileExtension(mime);
                        if(mimeType!=null){
                            mime = mimeType;
                        }
                    }

                }

                // A null path counts as zero bytes and is formatted like any other size; a missing
                // file also measures zero.
                String size = UrlUtils.formatFileSize(1,vtFile.path==null?0:new File(vtFile.path).length());
                String path = vtFile.vaultPath;
                // A null or empty name shows "--".
                String dpName = vtFile.path;
                fileName.setText(TextUtils.isEmpty(title)?"--":title);
                fileType.setText(TextUtils.isEmpty(mime)?"--":mime);
                fileSize.setText(TextUtils.isEmpty(size)?"--":size);
                // A missing vault path shows as empty text rather than "--".
                fileTagApi31.setText(TextUtils.isEmpty(path)?"":path);
                foldLab.setText(TextUtils.isEmpty(dpName)?"--":dpName);
                // This always sets empty text, since TextUtils.isEmpty(null) is true.
                fileTag.setText(TextUtils.isEmpty(null)?"":null);
                // The path handed to the handler is the raw vtFile.path, which may be null.
                btnFile.setOnClickListener(new ClickHandler(3,this, dpName));
                btnFileCancel.setOnClickListener(new ClickHandler2(this, 25));

            }
        }
        return rootView;
    }
}
