/*
 * Background job that hands every entry of a fixed folder under the public Downloads directory to
 * a media scan, then waits briefly for the scan callbacks. It fails only when the folder is
 * missing or cannot be listed. Once the scan is requested, it reports success even if the wait
 * times out or is interrupted.
 */
package com.sollevik.common.service;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.util.MediaScanCallback;
import app.util.ControlsHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.lifecycle2.Logger2;
import app.lifecycle2.AdRequest2;
import app.lifecycle2.MainThreadHandler;

import app.media2.DownloadFileUtils;

public class SyncToSystemAlbumWorker extends Worker {

	public static final Logger2 logger = Logger2.of(SyncToSystemAlbumWorker.class);

	public SyncToSystemAlbumWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
		super(context, workerParams);
	}

	@NonNull
	@Override
	public final Result doWork() {
		String downloadDirName = DownloadFileUtils.DEFAULT_DOWNLOAD_PATH;
		File dirFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
				+ File.separator + "One Browser");
		if (!dirFile.exists()) {
			return new Result.Failure();
		}
		// listFiles returns null on an I/O error or when the path is not a directory, which is why
		// a second failure case is needed.
		final File[] files = dirFile.listFiles();
		if (files == null) {
			return new Result.Failure();
		}
		final ArrayList<String> paths = new ArrayList<>();
		// Every entry is added without filtering, so sub-folders are passed to the scan too.
		for (File file : files) {
			paths.add(file.getAbsolutePath());
			logger.info("doWork: " + file.getAbsolutePath());
		}
		AdRequest2 app = MainThreadHandler.instance;
		Logger2 scanLogger = ControlsHandler.logger;
		String[] pathArray = paths.toArray(new String[0]);
		Logger2 waitLogger = ControlsHandler.logger;
		// Wait up to 2s for the media scanner to report every file
		CountDownLatch latch = new CountDownLatch(pathArray.length);
		ControlsHandler.Holder scanResult = new ControlsHandler.Holder();
		scanResult.map = new HashMap<>();
		// The callback holds the latch, and the wait below ends early only once the latch has been
		// counted down to zero.
		ControlsHandler.scanFiles(app, new MediaScanCallback(latch, scanResult), pathArray);
		try {
			if (!latch.await(2L, TimeUnit.SECONDS)) {
				waitLogger.warn("Fail to scan complete within 2s", null);
			}
		} catch (InterruptedException e) {
			waitLogger.warn(null, e);
		}
		logger.info("doWork: success ");
		return new Result.Success();
	}
}
