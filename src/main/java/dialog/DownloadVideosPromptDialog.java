package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog2.DeveloperFakeRegionClickListener;
import ui.dialog.BaseBottomSheetDialogFragment;

import one.browser.video.downloader.web.navigation.R;

/**
 * The prompt that MainActivity shows once, on the first start, to show how videos are
 * downloaded. Its button sends the "download_prompt" result to the activity (which then opens the
 * website list) and closes the prompt (DeveloperFakeRegionClickListener, type 0).
 */
public class DownloadVideosPromptDialog extends BaseBottomSheetDialogFragment {

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_download_videos_prompt, container, false);
        view.findViewById(R.id.btn_try_now).setOnClickListener(new DeveloperFakeRegionClickListener(this, 0));
        return view;
    }
}
