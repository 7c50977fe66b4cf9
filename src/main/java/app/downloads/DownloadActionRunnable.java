/*
 * Runs one of several deferred actions chosen by an integer type, with target and arg cast to the
 * classes that action expects. Type 0 reports a finished compression to a file explorer view and
 * refreshes its presenter. Type 1 opens a downloaded file from a list fragment: it shows a dialog,
 * an in-app viewer or a system viewer, then runs the open at once or after an interstitial. Types
 * 2 and above pass their two objects to static helpers.
 */
package app.downloads;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;

import app.media2.BrowserTrackHelper;
import app.browser.util.AppJumpUtils;
import app.lifecycle2.PreferencesHelper;
import app.prefs.BrowserPrefs;
import app.dialog2.DeleteConfirmDialog;
import app.dialog2.FileNotExistDialog;
import app.download.tasks.DownloadManager2;
import app.download.ui.DownloadedListFragment;
import app.download.ui.OpenFileRunnable;
import app.download.ui.RunnableAdapter;
import app.tabs.model.FilterType;
import app.util.MimeTypeUtils;
import app.util.SystemUtils;

import com.downloader.db.model.DownloadTaskData;
import com.jalnolin.ui.presenter.FileExplorerPresenter;
import com.inmobi.media.Xe;
import com.inmobi.media.c8_2;
import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity;
import com.sollevik.feature.browser.ui.activity.video.DownloadTaskVideoPlayerActivity;
import com.welvelix.thvideoplayer.activity.ThVideoViewActivity;
import com.welvelix.thvideoplayer.common.UriData;

import dravovex.InterstitialAdController;

import contract.FileExplorerView;

import java.io.File;

import net.pubnative.lite.sdk.viewability.baseom.BaseViewabilityManager;

public final class DownloadActionRunnable implements Runnable {
	public final int type;
	public final Object target;
	public final Object arg;

	/**
	 * The caller must pair type with matching target and arg classes; a mismatch fails with
	 * ClassCastException inside run.
	 */
	public DownloadActionRunnable(int type, Object target, Object arg) {
		this.type = type;
		this.target = target;
		this.arg = arg;
	}

	@Override
	public final void run() {
		switch (type) {
			case 0: {
				FileExplorerPresenter p = (FileExplorerPresenter) target;
				File file = (File) arg;
				FileExplorerView drawer = p.view;
				// With no attached view there is nothing to notify, so the presenter is not
				// resumed either; success means the file is non-null and exists.
				if (drawer != null) {
					drawer.onCompressFinished(file != null && file.exists());
					p.onResume();
				}
				break;

			}
			case 1: {
				DownloadedListFragment f = (DownloadedListFragment) target;
				DownloadTaskData data = (DownloadTaskData) arg;
				boolean locked = data.locked;
				// A missing MIME type falls back to the wildcard type, which is also what the
				// viewer intent receives.
				String mimeType = (data.mimeType != null) ? data.mimeType : "*/*";
				String filePath = data.localPath;
				if (filePath == null) {
					DownloadedListFragment.LOG.error("open file, path is null, data id: " + data.id, null);
					break;
				}

				File file = new File(filePath);
				// A missing file under the primary emulated storage path shows the delete
				// confirmation dialog for this task id; a missing file elsewhere shows the
				// file-not-exist dialog. Either dialog is skipped while the fragment is in the
				// background, and the open stops.
				if (!file.exists()) {
					if (filePath.startsWith("/storage/emulated/0")) {
						DeleteConfirmDialog dialog = DeleteConfirmDialog.newDeleteInstance(f.requireContext(), data.id);
						if (!f.isInBackground()) {
							FragmentManager fm = f.getChildFragmentManager();
							androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
							transaction.add(dialog, "LocalFileDeletedDialogFragment");
							transaction.commit();
						}
					} else {
						FileNotExistDialog dialog = new FileNotExistDialog();
						if (!f.isInBackground()) {
							f.showDialogFragment(dialog, "LocalFileStorageIsNotExistDialogFragment");
						}
					}
					break;
				}
				Context context = f.requireContext();
				PreferencesHelper prefs = BrowserPrefs.prefs;
				String navigationVideoUrl = prefs.getString(context,
						"navigation_download_video_referrer_url",
						"file:///android_asset/guide/index.html");
				FragmentActivity ac = f.getActivity();
				long id = data.id;

				boolean onlyUnread = f.filterType == FilterType.Unread;
				boolean isImage = MimeTypeUtils.isImage(mimeType);
				boolean isVideo = MimeTypeUtils.isVideo(mimeType);
				// With the preference unset, getBoolean returns false, so a video gets skipTip
				// true; only a stored true keeps the slide tip.
				boolean skipTip = isVideo
						&& !prefs.getBoolean(ac, "need_show_video_guide", false);
				Intent intent = null;
				AppJumpUtils.log.info("openFile, file: " + file.getAbsolutePath() +
						", mimeType: " + mimeType +
						", taskId:" + id +
						", albumId: -1" +
						", onlyUnread: " + onlyUnread +
						", locked: " + locked);
				// A positive id opens the image or video activities keyed by task_id; an id of
				// zero or below works only from the file's URI.
				if (id > 0L) {
					if (isImage) {
						BrowserPrefs.incrementFunctionUseCount(ac, "file_preview_count");
						intent = new Intent(ac, DownloadTaskPhotoViewActivity.class);
						intent.putExtra("task_id", id);
						intent.putExtra("album_id", -1L);
						intent.putExtra("only_unread", onlyUnread);
						intent.putExtra("is_locked", locked);
					} else if (isVideo) {
						intent = new Intent(ac, DownloadTaskVideoPlayerActivity.class);
						intent.putExtra("only_unread", onlyUnread);
						intent.putExtra("task_id", id);
						intent.putExtra("album_id", -1L);
						intent.putExtra("is_locked", locked);
						intent.putExtra("skip_slide_tip_show", skipTip);
						BrowserPrefs.incrementFunctionUseCount(ac, "file_preview_count");
					} else {
						intent = new Intent(Intent.ACTION_VIEW);
						// APK files get the package-archive type, and setFlags replaces any
						// existing flags with the new-task and read-grant flags.
						if (file.getAbsolutePath().toLowerCase().endsWith(".apk")) {
							Uri uri = SystemUtils.getFileUri(ac, file);
							intent.setDataAndType(uri, "application/vnd.android.package-archive");
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
						} else {
							Uri uri = SystemUtils.getFileUri(ac, file);
							// A null URI leaves intent null, which the check after the branches
							// turns into a logged failure.
							if (uri == null) {
								AppJumpUtils.log.error("Failed to get uri from the file", null);
								intent = null;
							} else {
								intent.setDataAndType(uri, mimeType);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
							}
						}
					}
				} else {
					Uri uri = SystemUtils.getFileUri(ac, file);
					if (uri == null) {
						AppJumpUtils.log.error("Failed to get uri from the file", null);
						intent = null;
					} else if (isVideo) {
						intent = new Intent(ac, ThVideoViewActivity.class);
						intent.putExtra("url_data", new UriData(uri));
						intent.putExtra("secure", true);
						intent.putExtra("hide_playlist", true);
						BrowserPrefs.incrementFunctionUseCount(ac, "file_preview_count");
					} else {
						intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(uri, mimeType);
						// Unlike the positive-id branch, this viewer intent does not get
						// FLAG_ACTIVITY_NEW_TASK.
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						BrowserPrefs.incrementFunctionUseCount(ac, "file_preview_count");
					}
				}
				if (intent == null) {
					DownloadedListFragment.LOG.error("Failed to open file. filePath:" + file, null);
					break;
				}
				boolean startFromSdkIntroduction = "file:///android_asset/guide/index.html".equals(data.referrer);
				BrowserTrackHelper.getInstance().sendPlayVideoEvent(data.referrer, false);
				OpenFileRunnable r = new OpenFileRunnable(f, startFromSdkIntroduction, intent, mimeType);
				// When the referrer equals the stored navigation URL (by default the bundled guide
				// page), the open runs at once; otherwise the interstitial controller receives it
				// wrapped in a RunnableAdapter.
				if (navigationVideoUrl != null && navigationVideoUrl.equals(data.referrer)) {
					r.run();
				} else {
					InterstitialAdController.getInstance().showInterstitial(f.requireActivity(), "I_OpenFile", new RunnableAdapter(r));
				}
				// Non-image files are marked opened as soon as the open is run or handed to the
				// interstitial, not after the viewer actually starts.
				if (!isImage && !data.isAccessed()) {
					DownloadManager2.getInstance(f.requireContext()).taskDao.updateOpened(data.id, true);
				}
				break;

			}
			case 2: {
				BaseViewabilityManager.a((BaseViewabilityManager) target, (Application) arg);
				break;

			}
			default: {
				c8_2.a((c8_2) target, (Xe) arg);
				break;

			}
		}
	}
}
