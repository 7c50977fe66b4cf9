/*
 * Runs one of several unrelated background jobs, chosen by the integer kind and fed by four
 * untyped slots whose meaning depends on that kind. Kind 0 opens a cloud file's stream and size
 * into a holder and then hands off to the UI thread. Kind 2 gathers a folder's files and posts
 * them through a Handler, and kind 3 renames a vault video. Kind 4 closes a camera surface and
 * runs a callback once two futures settle, and kind 5 forwards to a scheduler. Any other kind
 * caches weather data and notifies a listener, and every branch needs slot objects of the types it
 * casts to.
 */
package app.cloud;

import app.dispatch4.TaskRunnable;

import app.vault.transfer.CloudProvider;

import com.jalnolin.activities.LegacyMainActivity;

import views.contract.StorageView;

import app.view2.VaultView;

import vault.storage.VaultFileDao;

import app.log2.MainThreadRunner;

import app.ui.drawable.DispatchRunnable;

import app.dialog5.CallbackHolder;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import androidx.camera.core.impl.DeferrableSurface;

import app.vault.model.FolderItem;

import app.file2.FileUtils;

import lock.exception.ValidationException;

import weather.CombinedWeatherCallback;

import weather.WeatherApiClient;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.jalnolin.filesystem.HybridFileParcelable;
import com.welvelix.common.weathercore.data.model.CombinedWeatherInfo;
import com.welvelix.common.weathercore.data.model.CombinedWeatherResponseInfo;
import com.welvelix.common.weathercore.data.model.DailyWeatherInfo;
import com.welvelix.common.weathercore.data.model.RealTimeWeatherInfo;
import com.welvelix.common.weathercore.data.model.WeatherBackgroundImageInfo;
import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;
import com.belnorex.activities.VaultVideoPlayerActivity;
import com.belnorex.fragments.VaultFolderFragment;
import com.belnorex.models.VTFile;
import com.belnorex.models.VaultFileInfo;
import com.belnorex.presenters.VaultVideoPlayerPresenter;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All fields are final, so an instance carries exactly one job, fixed at construction.
 */
public final class BackgroundTaskRunner implements Runnable {

	public final int kind;
	/**
	 * Each branch casts these slots differently; kind 5, for example, reads extra2 as the event
	 * and extra1 as the callback, the reverse of the order schedule takes them.
	 */
	public final Object target, payload, extra1, extra2;

	public BackgroundTaskRunner(Object target, Object payload,
			Object extra1, Object extra2, int kind) {
		this.kind = kind;
		this.target = target;
		this.payload = payload;
		this.extra1 = extra1;
		this.extra2 = extra2;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run() {
		// Only 0 to 5 have their own branch; every other value, negative ones included, takes the
		// weather branch.
		switch (kind) {
			case 0:
				StreamHolder br = (StreamHolder) target;
				HybridFileParcelable file = (HybridFileParcelable) payload;
				Activity activity = (Activity) extra1;
				CloudProvider provider = (CloudProvider) extra2;
				try {
					// The stream is opened before prepare and getSize, so if either throws it is
					// closed before the rethrow and no open stream is left behind.
					InputStream stream = file.getInputStream(activity);
					long size;
					try {
						file.prepare();
						size = file.getSize();
					} catch (Exception e) {
						stream.close();
						throw e;
					}
					// The holder is filled only after the stream and the size have both been
					// obtained, so it never gets one without the other.
					br.stream = stream;
					br.size = size;

					// The activity must be a LegacyMainActivity; a failed cast here is caught
					// below and only printed, with the holder already filled.
					activity.runOnUiThread(new TaskRunnable(provider, file, (LegacyMainActivity) activity, 5));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 1:
				com.applovin.impl.sdk.c_2.b((com.applovin.impl.sdk.c_2) target, (File) payload,
						(com.applovin.impl.sdk.c_2.c_3) extra1,
						(com.applovin.impl.sdk.c_2.a_2) extra2);
				break;
			case 2:
				StorageView scanView = ((VaultFolderFragment) target).presenterDelegate.getPresenter();
				FolderItem item = (FolderItem) payload;
				List<VTFile> data = (List<VTFile>) extra1;
				Context context = ((VaultFolderFragment) target).requireContext();
				// Only regular files are appended, and they go into the caller's own list in
				// place; directories returned by the scan are skipped.
				List<File> sourceFiles = scanView.findFilesSince(context, item.id);
				for (File f : sourceFiles) {
					if (f.isFile()) {
						VTFile file2 = new VTFile();
						file2.path = f.getAbsolutePath();
						data.add(file2);
					}
				}
				// The list is cast to ArrayList, so the caller must pass one; the handler runs the
				// result on its own thread.
				TaskRunnable taskRunnable = new TaskRunnable((VaultFolderFragment) target, item, (ArrayList<VTFile>) data, 21);
				Handler handler = (Handler) extra2;
				handler.post(taskRunnable);
				break;
			case 3:
				// Renames the video unless an entry with the new name already exists
				VaultVideoPlayerPresenter presenter = (VaultVideoPlayerPresenter) target;
				VaultView view = (VaultView) payload;
				String oldPath = (String) extra1;
				String newName = (String) extra2;
				Context context1 = view.getContext();
				VaultFileDao dao = new VaultFileDao(context1);
				VaultFileInfo info = dao.findByPath(oldPath);
				// Only the extension is taken from the stored path; for a stored path
				// "/v/clip.mp4" and newName "trip", newPath becomes "trip.mp4".
				String newPath = newName + "." + FileUtils.getFileExtension(info.path);
				VaultVideoPlayerActivity activity0 = (VaultVideoPlayerActivity) view;
				VaultFileDao dao0 = new VaultFileDao(activity0);
				long fileId = dao0.getIdByPath(oldPath);
				boolean exists;
				// A result of -1 means no row matched oldPath; exists is then false and the rename
				// is still attempted.
				if (fileId != -1) {
					exists = dao0.existsByNameInFolder(fileId, newPath);
				} else {
					exists = false;
				}
				if (exists) {
					// On a name clash nothing is renamed and only this runnable is posted to the
					// main thread.
					MainThreadRunner.post(new DispatchRunnable(presenter, 6));
				} else {
					dao = new VaultFileDao(activity0);
					// The presenter is told of the new path only when at least one row changed;
					// zero rows posts nothing.
					if (dao.renameByPath(oldPath, newPath) > 0) {
						MainThreadRunner.post(new CallbackHolder(2, presenter, newPath));
					}
				}
				break;
			case 4:
				v.k_2 camera = (v.k_2) target;
				// The payload is removed from camera.q before it is handed to camera.y, whose
				// future is one of the two being waited on.
				camera.q.remove((v.I_2) payload);
				ListenableFuture releaseFuture = camera.y((v.I_2) payload);
				DeferrableSurface surface = (DeferrableSurface) extra1;
				surface.close();
				ListenableFuture surfaceFuture = surface.getTerminationFuture();
				List<ListenableFuture> inputFutures = Arrays.asList(releaseFuture, surfaceFuture);
				// successfulAsList completes once both inputs finish and turns failures into null
				// entries, so the extra2 callback runs even if one future fails.
				ListenableFuture combination = Futures.successfulAsList(new ArrayList(inputFutures));
				E.b_2 executor = E.a_2.a();
				combination.addListener((Runnable) extra2, executor);
				break;
			case 5:
				// The scheduler's own step, through its public schedule: the event goes to the
				// context's backend, and the callback hears null on success or the exception.
				((DefaultScheduler) target).schedule((TransportContext) payload, (EventInternal) extra2,
						(TransportScheduleCallback) extra1);
				break;
			default:
				// Caches each part of the combined weather info, then notifies the listener
				CombinedWeatherCallback mainCallback = (CombinedWeatherCallback) target;
				WeatherMainActivity.WeatherLoadListener listener = (WeatherMainActivity.WeatherLoadListener) extra2;
				CombinedWeatherResponseInfo response = (CombinedWeatherResponseInfo) payload;
				// With no response or no data, nothing is cached and only onLoadFailed is called.
				// listener must be a WeatherMainActivity.WeatherLoadListener.
				if (response == null || response.getData() == null) {
					WeatherApiClient.LOG.error("parse combined weather info failed");
					new ValidationException(
							"parse combined weather info failed");
					listener.onLoadFailed();
				} else {
					CombinedWeatherInfo combinedWeatherInfo = response.getData();
					RealTimeWeatherInfo realTimeWeatherInfo = combinedWeatherInfo.getRealTimeWeatherInfo();
					DailyWeatherInfo dailyWeatherInfo = combinedWeatherInfo.getDailyWeatherInfo();
					WeatherBackgroundImageInfo weatherBackgroundImageInfo = combinedWeatherInfo.getWeatherBackgroundImageInfo();
					// extra1 is read as a Context only here, on the success path.
					Context context2 = (Context) extra1;
					if (realTimeWeatherInfo != null) {
						String str = mainCallback.client.json.gson.toJson(realTimeWeatherInfo);
						// A null JSON result is stored as an empty string instead.
						if (str == null) {
							str = "";
						}
						// apply() persists asynchronously, and each value
						// goes through its own editor.
						SharedPreferences sharedPreferences = context2.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
						if (editor != null) {
							editor.putString("real_time_weather_info", str).apply();
						}
						// The update time is in epoch milliseconds, taken after the real-time JSON
						// has been queued.
						long l = System.currentTimeMillis();
						SharedPreferences sharedPreferences2 = context2.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor2 = sharedPreferences2 == null ? null : sharedPreferences2.edit();
						if (editor2 != null) {
							editor2.putLong("update_real_time_weather_time", l).apply();
						}
					}
					if (dailyWeatherInfo != null) {
						String str2 = mainCallback.client.json.gson.toJson(dailyWeatherInfo);
						if (str2 == null) {
							str2 = "";
						}
						SharedPreferences sharedPreferences3 = context2.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor3 = sharedPreferences3 == null ? null : sharedPreferences3.edit();
						if (editor3 != null) {
							editor3.putString("daily_weather_info", str2).apply();
						}
						long j = System.currentTimeMillis();
						SharedPreferences sharedPreferences4 = context2.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor4 = sharedPreferences4 == null ? null : sharedPreferences4.edit();
						if (editor4 != null) {
							editor4.putLong("update_daily_weather_time", j).apply();
						}
					}
					// The background image is cached without any update time.
					if (weatherBackgroundImageInfo != null) {
						String str3 = mainCallback.client.json.gson.toJson(weatherBackgroundImageInfo);
						if (str3 == null) {
							str3 = "";
						}
						SharedPreferences sharedPreferences5 = context2.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor5 = sharedPreferences5 == null ? null : sharedPreferences5.edit();
						if (editor5 != null) {
							editor5.putString("weather_background_image_info", str3).apply();
						}
					}
					CombinedWeatherInfo combinedWeatherInfo2 = response.getData();
					// onLoaded is called even when all three parts were null and nothing was
					// cached.
					listener.onLoaded(combinedWeatherInfo2);
				}
				break;
		}

	}
}
