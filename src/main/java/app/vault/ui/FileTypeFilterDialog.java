/*
 * Dialog that lists six file categories with their file counts and lets the user pick one as a
 * filter. newInstance stores the six counts in the arguments. onCreateDialog reads them back and
 * builds one label per category, plus a parallel FileCategory array in the same order. It hands
 * both to the list, whose clicks go to FilterTypeClickListener.
 */
package app.vault.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.vault.category.FileCategory;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import one.browser.video.downloader.web.navigation.R;

public class FileTypeFilterDialog extends ThemedDialogBuilder {
    /**
     * The dialog must be created here, because onCreateDialog reads the arguments without a null
     * check.
     */
    public static FileTypeFilterDialog newInstance(int allNum, int videoNum, int imageNum, int audioNum, int documentNum, int othersNum) {
        Bundle bundle = new Bundle();
        bundle.putInt("all_num", allNum);
        bundle.putInt("video_num", videoNum);
        bundle.putInt("image_num", imageNum);
        bundle.putInt("audio_num", audioNum);
        bundle.putInt("document_num", documentNum);
        bundle.putInt("others_num", othersNum);
        FileTypeFilterDialog dialog = new FileTypeFilterDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle bundle) {
        // Index i of this array must match index i of items, because the click listener uses the
        // clicked position directly as an index: 0 All, 1 Video, 2 Image, 3 Audio, 4 Document, 5
        // Others.
        FileCategory[] fileCategoryArr = new FileCategory[6];
        final Bundle arguments = getArguments();
        final int allNum = arguments.getInt("all_num");
        final int videoNum = arguments.getInt("video_num");
        final int imageNum = arguments.getInt("image_num");
        final int audioNum = arguments.getInt("audio_num");
        final int documentNum = arguments.getInt("document_num");
        final int othersNum = arguments.getInt("others_num");
        final Context context = getContext();
        final String[] items = new String[6];
        // Each label is the category name, a middle dot and the count. With videoNum 12, item 1
        // reads as the video string followed by " · 12".
        items[0] = context.getString(R.string.all) + " \u00b7 " + allNum;
        items[1] = getString(R.string.video) + " \u00b7 " + videoNum;
        items[2] = getString(R.string.image) + " \u00b7 " + imageNum;
        items[3] = context.getString(R.string.audio) + " \u00b7 " + audioNum;
        items[4] = getString(R.string.document) + " \u00b7 " + documentNum;
        items[5] = getString(R.string.vt_others) + " \u00b7 " + othersNum;
        
        final FileCategory document = FileCategory.Document;
        fileCategoryArr[5] = FileCategory.Others;
        fileCategoryArr[0] = FileCategory.All;
        fileCategoryArr[1] = FileCategory.Video;
        fileCategoryArr[2] = FileCategory.Image;
        fileCategoryArr[3] = FileCategory.Audio;
        fileCategoryArr[4] = document;
        
        final ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getContext());
        builder.setTitle(R.string.type);
        builder.setItems(items, new FilterTypeClickListener(this, fileCategoryArr));
        return builder.create();
    }
}
