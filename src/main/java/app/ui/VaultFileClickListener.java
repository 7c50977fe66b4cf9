/*
 * Click handler whose type field decides how target is cast and what the click does. Type 0
 * forwards the URL from a UrlListAdapter's clipboard pair to the edit-URL activity's presenter.
 * Type 1 hides the capture screen's try-now banner and records that in preferences. Any other type
 * opens a vault search result, sorted by file name through a fixed order of checks (video, image,
 * audio, APK, then anything else), so the first match decides.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import ads.mediation.AdManager;

import app.vault3.VaultFileUtils;
import app.qrscan.CaptureFragment;
import app.ui.list2.SearchResultAdapter;
import app.file2.FileUtils;
import app.util.ObjectCache;
import app.util.SystemUtils;
import app.vault.ui.AudioPlayerDialog;

import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity.SearchEngineSelectListener;
import com.welvelix.thvideoplayer.common.UriData;
import com.belnorex.activities.VTImageViewerActivity;
import com.belnorex.activities.VTSearchActivity;
import com.belnorex.activities.VaultVideoPlayerActivity;
import com.belnorex.models.VTFile;
import com.belnorex.security.LockController;

import downloadmodel.StringPair;

import java.io.File;
import java.util.Collections;

import one.browser.video.downloader.web.navigation.R;

import vault.listener.SearchActivityRef;

public final class VaultFileClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * Arguments come as target first, then type.
     */
    public VaultFileClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.type;
        Object target = this.target;
        switch (i2) {
            case 0:
                UrlListAdapter urlListAdapter = ((UrlListAdapter.ItemViewHolder) target).adapter;
                UrlListAdapter.OnUrlClickListener onUrlClickListener = urlListAdapter.listener;
                // Both the adapter's listener and its clipboard pair must be set, or the click
                // does nothing. The listener is cast to SearchEngineSelectListener to reach the
                // activity, so any other listener implementation would throw.
                if (onUrlClickListener != null) {
                    StringPair stringPair = urlListAdapter.clipboardItem;
                    if (stringPair != null) {
                        String url = stringPair.second;
                        ((SearchEngineSelectListener) onUrlClickListener).activity.presenterDelegate.getPresenter().showUrl(url);
                    }
                }
                break;
            case 1:
                CaptureFragment scanFragment = (CaptureFragment) target;
                // Hides the banner and records in the "main" preferences
                // that it has been shown.
                scanFragment.tryBanner.setVisibility(View.GONE);
                SharedPreferences sharedPreferences = scanFragment.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorEdit = sharedPreferences == null ? null : sharedPreferences.edit();
                if (editorEdit != null) {
                    editorEdit.putBoolean("has_shown_try_now_sample", true);
                    editorEdit.apply();
                    break;
                }
                break;
            default:
                SearchResultAdapter.ResultHolder resultHolder = (SearchResultAdapter.ResultHolder) target;
                SearchResultAdapter searchResultAdapter = resultHolder.adapter;
                // Video files open with the adapter's own activity as context. The image, audio
                // and other branches use searchController's activity instead and do nothing when
                // searchController is null.
                Context context = searchResultAdapter.activity;
                VTFile vTFile = resultHolder.file;
                // A result holder with no file ignores the click.
                if (vTFile != null) {
                    if (VaultFileUtils.isVideoFile(vTFile.name)) {
                        Intent intent = new Intent(context, (Class<?>) VaultVideoPlayerActivity.class);
                        // The video player gets the file Uri wrapped in UriData with the display
                        // name, plus the event source "local_video".
                        UriData uriData = new UriData(Uri.fromFile(new File(vTFile.path)));
                        uriData.name = vTFile.name;
                        intent.putExtra("url_data", uriData);
                        intent.putExtra("event_source", "local_video");
                        context.startActivity(intent);
                    } else if (VaultFileUtils.isImageFile(vTFile.name)) {
                        SearchActivityRef searchActivityRef = searchResultAdapter.searchController;
                        if (searchActivityRef != null) {
                            Context context2 = searchActivityRef.activity;
                            if (vTFile == null) {
                                VTSearchActivity.LOG.error("failed to open image, image list is null");
                            } else {
                                // The file is stored in ObjectCache as a one-element list under
                                // "photo_data_list", while the intent carries only its id.
                                ObjectCache.getInstance().put(Collections.singletonList(vTFile), "photo_data_list");
                                Intent intent2 = new Intent(context2, (Class<?>) VTImageViewerActivity.class);
                                intent2.putExtra("image_id", vTFile.id);
                                context2.startActivity(intent2);
                            }
                        }
                    } else if (VaultFileUtils.isAudioFile(vTFile.name)) {
                        SearchActivityRef searchActivityRef2 = searchResultAdapter.searchController;
                        if (searchActivityRef2 != null) {
                            String str = vTFile.path;
                            String str2 = vTFile.name;
                            // Audio plays in a dialog fragment that gets the path and name in its
                            // arguments and is shown with the tag "VTAudioPlayerDialogFragment".
                            AudioPlayerDialog audioPlayerDialog = new AudioPlayerDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("file_path", str);
                            bundle.putString("file_name", str2);
                            audioPlayerDialog.setArguments(bundle);
                            audioPlayerDialog.show(searchActivityRef2.activity, "VTAudioPlayerDialogFragment");
                        }
                    } else if (VaultFileUtils.isApkFile(vTFile.name)) {
                        // APK files are never opened. A short toast is shown
                        // instead.
                        Toast.makeText(context, R.string.opening_apk_not_supported, Toast.LENGTH_SHORT).show();
                    } else {
                        SearchActivityRef searchActivityRef3 = searchResultAdapter.searchController;
                        if (searchActivityRef3 != null) {
                            // Other files go to any app that handles ACTION_VIEW for the MIME type
                            // derived from the file name, using a Uri from SystemUtils.getFileUri.
                            File file = new File(vTFile.path);
                            String mimeType = FileUtils.getMimeType(vTFile.name);
                            Context context3 = searchActivityRef3.activity;
                            Uri fileUri = SystemUtils.getFileUri(context3, file);
                            Intent intent3 = new Intent("android.intent.action.VIEW");
                            intent3.setDataAndType(fileUri, mimeType);
                            // This lets the receiving app
                            // read the file Uri.
                            intent3.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // resolveActivity returns null when no installed app can take the
                            // intent; in that case a toast is shown instead.
                            if (intent3.resolveActivity(context3.getPackageManager()) != null) {
                                context3.startActivity(intent3);
                            } else {
                                Toast.makeText(context3, "no proper app to open this file", Toast.LENGTH_SHORT).show();
                            }
                            AdManager.getInstance().getClass();
                            // These calls run whether or not an app was found to open the file.
                            AdManager.releaseAds();
                            LockController.getInstance().getClass();
                            LockController.grantTempUnlock(context3);
                        }
                    }
                }
                break;
        }
    }
}
