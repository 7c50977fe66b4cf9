/*
 * Sets up the application process at start-up. attachBaseContext registers a long list of classes
 * with Logger2. onCreate then configures console and file logging, installs a crash handler,
 * applies the stored night mode, runs the AppDelegate initializers, records first-install or
 * upgrade data in preferences, configures Firebase Remote Config with defaults read from an XML
 * resource, starts install-source recording and finally starts the toolbar service. The framework
 * calls attachBaseContext before onCreate, so every registration is in place before any of that
 * runs. Most of the state set up here goes into static fields of helper classes such as Logger2,
 * LogSystem, RemoteConfigHelper, CrashHandler and Prefs.
 */
package com.sollevik;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ui.CleanAdapter;
import app.ui.DownloadListAdapter;
import app.ui.UrlListAdapter;

import ads.mediation.AdManager;

import app.browser.util.CrashHandler;
import app.media2.DownloadFileUtils;
import app.media2.ShareUtils;
import app.media2.UiUtils;
import app.media2.VideoUtils;

import app.bootstrap.AppDelegate;
import app.bootstrap.CommonAppDelegate;

import com.android.installreferrer.api.InstallReferrerClient;
import com.belrovio.appmanager.ui.presenter.AppManagerPresenter;
import com.belrovio.common.taskresult.view.AdsCardView;
import com.belrovio.common.ui.activity.BaseScanActivity;
import com.belrovio.common.ui.activity.PerformCleanActivity;
import com.belrovio.mireria.service.CleanPackageToNameDBJobIntentService;
import com.belrovio.mireria.ui.presenter.MireRiaDeveloperPresenter;
import com.belrovio.mireria.ui.presenter.PrepareScanJunkPresenter;
import com.belrovio.mireria.ui.presenter.ScanJunkPresenter;
import com.belrovio.networktraffic.ui.presenter.NetworkTrafficMainPresenter;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.sollevik.common.service.SyncToSystemAlbumWorker;
import com.sollevik.common.service.ToolbarService;
import com.sollevik.feature.browser.ui.activity.ChooseLanguageActivity;
import com.sollevik.feature.browser.ui.activity.DetectByShareActivity;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.browser.ui.activity.LandingActivity;
import com.sollevik.feature.browser.ui.activity.PreviewImageActivity;
import com.sollevik.feature.browser.ui.activity.PreviewLocalVideoActivity;
import com.sollevik.feature.browser.ui.activity.RemoveAdsActivity;
import com.sollevik.feature.browser.ui.activity.SetSecurityActivity;
import com.sollevik.feature.browser.ui.activity.SettingActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserNavigationActivity;
import com.sollevik.feature.browser.ui.activity.video.DownloadTaskVideoPlayerActivity;
import com.sollevik.feature.browser.ui.presenter.AllLocalVideoFolderListPresenter;
import com.sollevik.feature.browser.ui.presenter.AllLocalVideoListPresenter;
import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;
import com.sollevik.feature.browser.ui.presenter.DownloadingListPresenter;
import com.sollevik.feature.browser.ui.presenter.ImageAndVideoDownloadSelectPresenter;
import com.sollevik.feature.browser.ui.presenter.MainPresenter;
import com.sollevik.feature.browser.ui.view.DownloadBottomSheetView;
import com.sollevik.feature.browser.ui.view.NavigationDotView;
import com.sollevik.feature.debug.DeveloperActivity;
import com.sollevik.feature.explorer.FileExplorerActivity;
import com.sollevik.feature.lock.presenter.VerificationCodePresenter;
import com.belnorex.security.PasscodeLockActivity;
import com.sollevik.feature.lock.ui.activity.VerifyEmailActivity;
import com.sollevik.feature.lock.ui.activity.VerifySecurityQuestionActivity;
import com.sollevik.feature.pay.AppLicenseUpgradeActivity;
import com.sollevik.feature.qrscan.ui.QrCodeScanActivity;
import com.sollevik.feature.shortcut.domain.presenter.SearchShortcutPresenter;
import com.sollevik.feature.shortcut.domain.presenter.WebsiteShortcutPresenter;
import com.sollevik.feature.shortcut.ui.activity.SearchShortcutActivity;
import com.sollevik.feature.shortcut.ui.activity.WebsiteShortcutActivity;
import com.sollevik.feature.shortcut.ui.adapter.ShortcutWebsiteGridAdapter;
import com.sollevik.feature.shortcut.ui.adapter.WebsiteShortcutListAdapter;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionGuideActivity;
import com.welvelix.common.weatherui.feature.daily.WeatherDailyForecastActivity;
import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;
import com.welvelix.scanner.qrcode.common.ui.view.ChartMarkerView;
import com.welvelix.scanner.qrcode.main.ui.activity.BottomBannerAdsBaseActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.DocScanResultActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.FavoritesActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.PreviewCodeActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.SimpleWebBrowserActivity;
import com.welvelix.scanner.qrcode.main.ui.presenter.FindByPicPresenter;
import com.welvelix.scanner.qrcode.main.ui.presenter.ScanResultProductPresenter;
import com.welvelix.scanner.qrcode.main.ui.presenter.SettingsPresenter;
import com.welvelix.yzq.zxinglibrary.view.ViewfinderView;
import com.belnorex.activities.VTImportFilesActivity;
import com.belnorex.presenters.VTFilesPresenter;
import com.belnorex.presenters.VTFolderPresenter;
import com.belnorex.presenters.VerifyEmailPresenter;
import com.belnorex.security.VTSetSecurityActivity;

import app.lifecycle2.AdRequest2;
import app.lifecycle2.ErrorReporter;
import app.lifecycle2.InstallReferrerHelper;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.PreferencesHelper;

import app.dialog2.BottomSheetMenuDialog;

import app.download2.DownloadTaskManager;

import app.download.tasks.ImagePreDownloadController;

import app.download.ui.DownloadedListFragment;

import extra.ExtraAppDelegate;

import app.fileops.Prefs;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.SetConfigSettingsCallable;

import com.google.firebase.FirebaseApp;

import com.google.firebase.concurrent.FirebaseExecutors;

import app.gson.EnumSetInstanceCreator;

import io.bidmachine.r1_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;

import app.scan.ScanCacheState;
import app.scan.ScanFileState;
import app.scan.ScanJunkTask;
import junkscan.ScanReport;
import junkscan.ScanStats;

import app.license.ui.LicenseSkuAdapter;

import app.logging.LogHelper;

import one.browser.video.downloader.web.navigation.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.permissionguide.VivoPermissionUtil;

import app.prefs.BrowserPrefs;

import app.remoteconfig.AppSettings;
import app.remoteconfig.ConfigSettings;
import app.remoteconfig.InitResultCallback;
import app.remoteconfig.RemoteConfigHelper;
import app.remoteconfig.RemoteConfigHolder;
import app.remoteconfig.RemoteConfigLog;
import app.remoteconfig.RemoteConfigUpdateHandler;

import settings.AppSettingsHolder;

import strings.StringConcat;

import app.file2.UrlUtils;
import app.util.ServiceStarter;
import app.util.SystemUtils;

import app.browser.videolist.MediaSelectFragment;

/**
 * Application subclass for the whole process. It implements LifecycleEventObserver so that
 * onCreate can register it with ProcessLifecycleOwner and receive app-wide lifecycle events
 * through onStateChanged.
 */
public class MainApplication extends AdRequest2 implements LifecycleEventObserver {
    /** Read by the click holders before they use this class (a static-initialisation read). */
    public static final int DEFAULT_STATE = 0;


    /**
     * Blank static final, so it must be assigned exactly once in the static initializer below,
     * which fixes it at 0.
     */
    public static final int defaultValue;

    /**
     * Raw list of the AppDelegate instances built in onCreate, in the order CommonAppDelegate then
     * ExtraAppDelegate. It is null until onCreate runs. Each loop casts its elements to
     * AppDelegate, so adding any other type would throw ClassCastException at the next iteration.
     */
    public ArrayList initializers;

    static {
        defaultValue = 0;
    }

    /**
     * Receives process-wide events from ProcessLifecycleOwner once onCreate has registered this
     * object, for example ON_START when the first activity starts and ON_STOP after the last one
     * stops. The only visible effect is the log line.
     */
    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // The event's name is appended to the message, for example "onStateChanged: ON_START".
        Log.i("MainApplication", "onStateChanged: " + event);
        Lifecycle.Event.Companion companion = Lifecycle.Event.Companion;
    }

    /**
     * Configures the ServiceStarter singleton for ToolbarService and then starts the service only
     * if the "allow_toolbar" preference allows it. forceStart is passed through unchanged to
     * startService, and onCreate calls this with false.
     */
    public static void startToolbarService(Context context, boolean forceStart) {
        // The resident service class and checker are written to the singleton on every call and
        // before startService, so the start request below sees the values set for this context.
        ServiceStarter.getInstance(context).residentServiceClass = ToolbarService.class;
        ServiceStarter.getInstance(context).residentChecker = new r1_2(context);
        // The default is true, so a device that has never stored "allow_toolbar" still starts the
        // toolbar service. Only an explicit false skips the start.
        if (BrowserPrefs.prefs.getBoolean(context, "allow_toolbar", true)) {
            Intent intent = new Intent(context, ToolbarService.class);
            ServiceStarter.getInstance(context).startService(intent, true, forceStart, null);
        }
    }

    /**
     * Returns the user's chosen locale, or null in two cases: when context is null, and when no
     * "language" preference has been stored.
     */
    @Override
    public final Locale getLocale2(Context context) {
        if (context == null) {
            // The null context is reported through ErrorReporter instead of being thrown, so
            // callers get null rather than an exception and must handle that result.
            ErrorReporter.getInstance().report(new IllegalStateException("Call getLocale(Context context), but context is null"));
            return null;
        }
        String string = BrowserPrefs.prefs.getString(context, "language", null);
        if (string == null) {
            return null;
        }
        // The stored string is handed to UiUtils.parseLocale exactly as it was saved, and its
        // result is returned directly.
        return UiUtils.parseLocale(string);
    }

    /**
     * The framework calls this before onCreate. super must run first so that the base context is
     * attached before anything else in the process uses it.
     */
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Each call pairs one class with the fixed string written beside it. The strings are
        // passed as they stand and are not read anywhere else in this class.
        Logger2.registerClass(LicenseSkuAdapter.class, "2E0E0D253B0606130A1D");
        Logger2.registerClass(AppLicenseUpgradeActivity.class, "261F1F28360413091C0A312F0004060B0A253C131F11061B1D");
        Logger2.registerClass(shortcut.ShortcutLoader.class, "350A0C0B320A13090B38013D141F130A3C0C301502350A1F0B2C0E02081D16");
        Logger2.registerClass(SearchShortcutActivity.class, "340A0E163C0F250F001D103C1202260C1B0D290E021E");
        Logger2.registerClass(WebsiteShortcutActivity.class, "300A0D17361313340700162B0403132E0C1036111F1316");
        Logger2.registerClass(com.sollevik.feature.shortcut.ui.adapter.SearchResultAdapter.class, "340A0E163C0F250F001D103C1202260B0E142B0204");
        Logger2.registerClass(ShortcutWebsiteGridAdapter.class, "300A0D17361313340700162B040313261B01322612061F1B012D");
        Logger2.registerClass(WebsiteShortcutListAdapter.class, "300A0D17361313340700162B0403132306172B2612061F1B012D");
        Logger2.registerClass(SearchShortcutPresenter.class, "340A0E163C0F250F001D103C1202371D0A173A0902021D");
        Logger2.registerClass(WebsiteShortcutPresenter.class, "300A0D17361313340700162B0403133F1D012C0218130A1D");
        Logger2.registerClass(app.shortcut.ShortcutStore.class, "300A0D17361313340700162B0403132C000A2B15190B030A16");
        Logger2.registerClass(DownloadTaskManager.class, "2300180A330817030A1D2230153B543A57");
        Logger2.registerClass(app.media.DownloadMediaUtils.class, "21060301101713150E1B0D30093E02031F012D");
        Logger2.registerClass(app.tabs.model.TabCounts.class, "23061C1433060F2A000B01181519121F");
        Logger2.registerClass(MediaSelectFragment.class, "2E020E033A2618033906003A083208180108300612340A03013C13320E0E030B382104060802013113");
        Logger2.registerClass(app.download.tasks.DownloadController.class, "31060B01303704022B0013310B19060B2C0B311304080303012D");
        Logger2.registerClass(ImagePreDownloadController.class, "2E020E033A3704022B0013310B19060B2C0B311304080303012D");
        Logger2.registerClass(VerificationCodePresenter.class, "310A1D0D390E15061B060B312419030A3F163A1413091B0A16");
        Logger2.registerClass(security.SecurityQuestionItem.class, "340A0C112D0E021E3E1A012C131F0801260A3908");
        Logger2.registerClass(VerifySecurityQuestionActivity.class, "310A1D0D391E25020C1A1636130F361A0A172B0E19092E0C1036111F1316");
        Logger2.registerClass(PasscodeLockActivity.class, "370E1C173C0812022300073426151306190D2B1E");
        Logger2.registerClass(VerifyEmailActivity.class, "310A1D0D391E330A0E06081E04020E19061026");
        Logger2.registerClass(app.db.tables.TabDao.class, "330E0D203E08");
        Logger2.registerClass(tabstore.TabHistoryStore.class, "230A03012B023208180108300612020B3B052C0C37141601070B06050C");
        Logger2.registerClass(tabstore.TabSessionStore.class, "230A03012B023A080C0E08190E1A022E1C1D310422061C04");
        Logger2.registerClass(tabstore.TabSessionItem.class, "341601070B08251E1C1B0132261A051A02252C1E18043B0E1734");
        Logger2.registerClass(app.desktopmode.TikTokDesktopTip.class, "33060410300C231503270133171315");
        Logger2.registerClass(app.desktopmode.DesktopTipChecker.class, "210E0C013D08190C3A1D0817021A170A1D");
        Logger2.registerClass(downloadmodel.PlaylistCounts.class, "23061C1433060F2A000B01181519121F290B2D2B19040E0332360313081C");
        Logger2.registerClass(ChooseLanguageActivity.class, "2407000B2C023A060108113E0013260C1B0D290E021E");
        Logger2.registerClass(WebBrowserManageTabActivity.class, "300A0D262D0801140A1D293E0917000A3B053D26151306190D2B1E");
        Logger2.registerClass(PreviewLocalVideoActivity.class, "371D0A123602012B000C0533311F030A00253C131F11061B1D");
        Logger2.registerClass(WebBrowserNavigationActivity.class, "300A0D262D0801140A1D2A3E111F000E1B0D300937041B061236130F");
        Logger2.registerClass(SettingActivity.class, "340A1B10360911260C1B0D290E021E");
        Logger2.registerClass(DetectByShareActivity.class, "230A1B013C13341E3C07052D0237041B061236130F");
        Logger2.registerClass(SetSecurityActivity.class, "340A1B2132061F0B2E0C1036111F13162A1C");
        Logger2.registerClass(DownloadTaskVideoPlayerActivity.class, "2300180A330817033B0E1734311F030A003433060F260C1B0D290E021E");
        Logger2.registerClass(LandingActivity.class, "2B0E0100360911260C1B0D290E021E");
        Logger2.registerClass(PreviewImageActivity.class, "371D0A123602012E020E033A26151306190D2B1E");
        Logger2.registerClass(RemoveAdsActivity.class, "350A020B290237031C2E072B0E000E1B16");
        Logger2.registerClass(DownloadManagerActivity.class, "2300180A33081703220E0A3E0013152E0C1036111F1316");
        Logger2.registerClass(downloadui.DownloadedItemHolder.class, "260303283004170B3906003A083008030B012D2104060802013113");
        Logger2.registerClass(DownloadedListFragment.class, "2300180A330817030A0B28361402211D0E0332021813");
        Logger2.registerClass(app.download.ui.AllLocalVideoListTabFragment.class, "260303283004170B3906003A083A0E1C1B222D06110A0A0110");
        Logger2.registerClass(app.downloads2.DownloadedFilesAdapter.class, "260303283004170B3906003A083A0E1C1B253B0606130A1D");
        Logger2.registerClass(app.download.ui.DownloadListAdapter.class, "260303283004170B3906003A0834061C0A253B0606130A1D");
        Logger2.registerClass(downloadfiles.DownloadedFileOperations.class, "2300180A330817030A0B28361402260B0E142B0204");
        Logger2.registerClass(MainPresenter.class, "2A0E060A0F1513140A01103A15");
        Logger2.registerClass(DownloadingListPresenter.class, "2300180A33081703060103130E05133F1D012C0218130A1D");
        // Some calls are wrapped over two lines only because of their length. They behave like the
        // one-line registrations around them.
        Logger2.registerClass(AllLocalVideoFolderListPresenter.class,
                "260303283004170B3906003A083008030B012D2B1F141B3F163A1413091B0A16");
        Logger2.registerClass(DownloadedListPresenter.class, "2300180A330817030A0B28361402371D0A173A0902021D");
        Logger2.registerClass(AllLocalVideoListPresenter.class, "260303283004170B3906003A083A0E1C1B342D020502011B012D");
        Logger2.registerClass(ImageAndVideoDownloadSelectPresenter.class,
                "2E020E033A2618033906003A083208180108300612340A03013C1326150A1C0131131315");
        Logger2.registerClass(app.dialog2.DisplayModeDialog.class, "23061C1433060F2A000B011B0E170B0008222D06110A0A0110");
        Logger2.registerClass(BottomSheetMenuDialog.class, "2A0A01111D080213000237370213132B0605330811211D0E0332021813");
        Logger2.registerClass(NavigationDotView.class, "290E190D3806020E0001203013200E0A18");
        Logger2.registerClass(DownloadBottomSheetView.class, "2300180A130817032D00102B081B34070A012B311F0218");
        Logger2.registerClass(CleanAdapter.class, "2106030112061806080A161E0317171B0A16");
        Logger2.registerClass(app.ui.LocalFolderAdapter.class, "260303283004170B3906003A083008030B012D2612061F1B012D");
        Logger2.registerClass(DownloadListAdapter.class, "2300180A33081703060103130E05132E0B052F131315");
        Logger2.registerClass(UrlListAdapter.class, "251D00132C02042E011F112B32040B27060A2B2612061F1B012D");
        Logger2.registerClass(QrCodeScanActivity.class, "361D2C0B3B0225040E01253C131F11061B1D");
        Logger2.registerClass(DeveloperActivity.class, "230A1901330806021D2E072B0E000E1B16");
        Logger2.registerClass(FileExplorerActivity.class, "210603011A1F060B001D012D26151306190D2B1E");
        Logger2.registerClass(ToolbarService.class, "330000083D0604340A1D12360413");
        Logger2.registerClass(SyncToSystemAlbumWorker.class, "341601070B08251E1C1B0132261A051A023330151D021D");
        Logger2.registerClass(ExtraAppDelegate.class, "260B1C252F173202030A033E1313");
        Logger2.registerClass(session.SessionHelper.class, "2B000C05332A1303060E3037121B05010E0D332A19030A0328300612021D");
        Logger2.registerClass(app.media2.SetDefaultBrowserPrompter.class, "340A1B252C2313010E1A082B250408181C012D2F130B1F0A16");
        Logger2.registerClass(app.media2.ThumbnailHelper.class, "34070E163A2F130B1F0A16");
        Logger2.registerClass(app.media2.BrowserTrackHelper.class, "33071A093D09170E03270133171315");
        Logger2.registerClass(ShareUtils.class, "220E1C1D0B15170404270133171315");
        Logger2.registerClass(AppSettingsHolder.class, "240001102D081A0B0A1D");
        Logger2.registerClass(common.LifecycleTracker.class, "33071D013E0326080003303E141D142A17013C1202081D");
        Logger2.registerClass(ErrorReporter.class, "3307060A342404061C070826131F041C");
        Logger2.registerClass(app.util.LoggerInit.class, "37060103");
        Logger2.registerClass(UrlUtils.class, "341B1D0D31002313060317");
        Logger2.registerClass(admediation.AdConfigs.class, "370A0100360911260B1C");
        Logger2.registerClass(AdManager.class, "260B1C");
        Logger2.registerClass(adsettings.AdSettings.class, "2A0E17253B2A1303060E10360818");
        Logger2.registerClass(ads.admob2.AdmobAdapter.class, "260B020B3D26122A0A0B0D3E131F0801");
        Logger2.registerClass(permissionutil.ColorOsPermissionUtil.class, "2A061A0D0F02040A061C17360818321B0608");
        Logger2.registerClass(VivoPermissionUtil.class, "3106190B0F02040A061C17360818321B0608");
        Logger2.registerClass(app.permission.PermissionRequester.class, "351A0110360A13370A1D093614050E00012C3A0B06021D");
        Logger2.registerClass(RuntimePermissionGuideActivity.class, "351A0110360A13370A1D093614050E0001232A0E12022E0C1036111F1316");
        Logger2.registerClass(install.InstallStore.class, "290A1B1330151D331D0E02390E15240001102D081A0B0A1D");
        Logger2.registerClass(install.InstallRecord.class, "290A1B1330151D331D0E02390E152A0E0105380204");
        Logger2.registerClass(scanresult.ScanResult.class, "261F1F302D061001060C372A0A1B061D16");
        Logger2.registerClass(NetworkTrafficMainPresenter.class, "290A1B1330151D331D0E02390E152A0E060A0F1513140A01103A15");
        Logger2.registerClass(networktraffic.NetworkTrafficAdapter.class, "290A1B1330151D331D0E02390E15260B0E142B0204");
        Logger2.registerClass(appinfo.AppInfoCache.class, "29001B0D390E15061B060B3135130A0601003A153508011B16300B1A021D");
        Logger2.registerClass(packagescan.ScanPackageTask.class, "2D1A010F1C0B130601210B2B0E100E0C0E10360818350A020D31033F130A02");
        Logger2.registerClass(CleanPackageToNameDBJobIntentService.class,
                "24030A0531371704040E033A3319290E02011B253C080D260A2B0218133C0A16290E1502");
        Logger2.registerClass(packagename.PackageNameDao.class, "2D1A010F1C0B1306013A10360B");
        Logger2.registerClass(ScanJunkTask.class, "2D1A010F190E18030A1D3336131E370E1B103A1518");
        Logger2.registerClass(ScanCacheState.class, "2D1A010F190E18030A1D");
        Logger2.registerClass(app.scan.ApkScanner.class, "2D1A010F1C0B1306010A16");
        Logger2.registerClass(ScanFileState.class, "2D1A010F190E18032D16343E1302021D01303E141D");
        Logger2.registerClass(ScanReport.class, "2D1A010F190E18030A1D3336131E081A1B343E1302021D01");
        Logger2.registerClass(ScanStats.class, "2D1A010F0F0602130A1D0A1C0818131D0008330204");
        Logger2.registerClass(app.mireria.JunkScanTask.class, "24030A0531331714042E17260915330E1C0F");
        Logger2.registerClass(app.mireria.PermissionCheckTask.class, "340C0E0A1E1706290E02010B06050C");
        Logger2.registerClass(app.mireria.EmptyFolderDeleteTask.class, "24030A0531221B171B1622300B12021D1C252C1E18043B0E1734");
        Logger2.registerClass(junkscan.ScanRecordStore.class, "370E0C0F3E00133300210532023508011B16300B1A021D");
        Logger2.registerClass(app.scan.PackageChangeListener.class, "2D1A010F1C0B1306013F053C0C17000A2A123A09022B061C103A091315");
        Logger2.registerClass(junkrules.JunkRules.class, "200E03083A150F33071A093D09170E032511310C25040E010A3A15");
        Logger2.registerClass(junkrules.ResidualFiles.class, "261F042E2A091D340C0E0A310204");
        Logger2.registerClass(junkrules.SystemCacheScanner.class, "370E0C0F3E0013240E0C0C3A341506012205310611021D");
        Logger2.registerClass(junkrules.JunkRecord.class, "260B2511310C25040E010A3A15");
        Logger2.registerClass(junkrules.JunkItemMatcher.class, "240E0C0C3A2D0309043C073E0918021D");
        Logger2.registerClass(PrepareScanJunkPresenter.class, "371D0A143E1513340C0E0A1512180C3F1D012C0218130A1D");
        Logger2.registerClass(MireRiaDeveloperPresenter.class, "2D1A010F1C0B1306012B0129021A081F0A160F1513140A01103A15");
        Logger2.registerClass(ScanJunkPresenter.class, "340C0E0A1512180C3F1D012C0218130A1D");
        Logger2.registerClass(app.junk.ui.JunkAdapter.class, "2D1A010F2C2612061F1B012D");
        Logger2.registerClass(taskresult.CardPicker.class, "330E1C0F0D020512031B273E15122A0A1C173E0013230E1B051C0818131D0008330204");
        Logger2.registerClass(AdsCardView.class, "260B1C273E15122A0A1C173E001331060A13");
        Logger2.registerClass(taskresult.TaskResultFragment.class, "330E1C0F0D020512031B222D06110A0A0110");
        Logger2.registerClass(configstore.ConfigStore.class, "290A1B1330151D240001102D081A0B0A1D");
        Logger2.registerClass(scantask.ScanTaskStore.class, "341B00163E0013321B0608");
        Logger2.registerClass(client.ClientInfo.class, "261F1F312B0E1A14");
        Logger2.registerClass(network.ProxyConfig.class, "210A0E102A1513143D00112B0204");
        Logger2.registerClass(network.SyncManager.class, "370E1B0C17021A170A1D");
        Logger2.registerClass(network.CacheStore.class, "370E0C0F3E001333002105320222060D03011B0619");
        Logger2.registerClass(app.xml.XmlParser.class, "350E0227300902150003083A15");
        Logger2.registerClass(network.ConnectionPool.class, "2A0A0B0D3E3402081D0A2C3A0B06021D");
        Logger2.registerClass(holder.Holder.class, "261F1F");
        Logger2.registerClass(network.StateMachine.class, "290E1B0D29023A0E0D270133171315");
        Logger2.registerClass(BaseScanActivity.class, "250E1C010C0417092E0C1036111F1316");
        Logger2.registerClass(PerformCleanActivity.class, "370A1D0230151B24030A053126151306190D2B1E");
        Logger2.registerClass(scanprogress.ScanProgressReceiver.class, "24030A05312B1F053A06312B0E1A14");
        Logger2.registerClass(speedtest.SpeedTester.class, "290A1B1330151D341F0A013B3313141B2C0B311304080303012D");
        Logger2.registerClass(packagetracking.PackageTracker.class, "261F04263E041D121F2C0B311304080303012D");
        Logger2.registerClass(app.backup.BackupAppTask.class, "250E0C0F2A1737171F2E143426051E010C303E141D");
        Logger2.registerClass(app.ui.list.AppListFragment.class, "261F1F293E0917000A1D252F173A0E1C1B222D06110A0A0110");
        Logger2.registerClass(AppManagerPresenter.class, "261F1F293E0917000A1D342D020502011B012D");
        Logger2.registerClass(weather.WeatherApiClient.class, "300A0E10370204290A1B1330151D2A0E0105380204");
        Logger2.registerClass(weather2.NetworkUtils.class, "300A0E10370204290A1B1330151D321B06082C");
        Logger2.registerClass(weatherpermission.WeatherPermissionRequester.class, "300A0E103702042B000C052B0E1909270A082F0204");
        Logger2.registerClass(app.weather.WeatherUtils.class, "300A0E1037020424001D0112061806080A16");
        Logger2.registerClass(WeatherMainActivity.class, "300A0E103702042A0E060A1E04020E19061026");
        Logger2.registerClass(WeatherDailyForecastActivity.class, "300A0E10370204230E0608262119150A0C052C1337041B061236130F");
        Logger2.registerClass(ads.WeatherAdsInterstitialHelper.class, "300A0E10370204260B1C2D311313151C1B0D2B0E170B270A082F0204");
        Logger2.registerClass(ads.NativeAdHelper.class, "300A0E10370204290E1B0D29023703270A082F0204");
        Logger2.registerClass(premium.PremiumProvider.class, "300A0E1037020432262205310611021D");
        Logger2.registerClass(VTImportFilesActivity.class, "313B26092F0804132906083A1437041B061236130F");
        Logger2.registerClass(app.ui.list2.BaseFileAdapter.class, "313B2D052C0237030E1F103A15");
        Logger2.registerClass(app.ui.list2.FolderAdapter2.class, "260303283004170B3906003A083008030B012D2612061F1B012D");
        Logger2.registerClass(app.ui.list2.VideoFileAdapter.class, "313B290D330205260B0E142B0204");
        Logger2.registerClass(vaultads.AdShowHelper.class, "21060301101713150E1B0D30093E02031F012D");
        Logger2.registerClass(VTSetSecurityActivity.class, "313B3C012B3413041A1D0D2B1E37041B061236130F");
        Logger2.registerClass(com.belnorex.security.VerifySecurityQuestionActivity.class,
                "310A1D0D391E25020C1A1636130F361A0A172B0E19092E0C1036111F1316");
        Logger2.registerClass(com.belnorex.security.PasscodeLockActivity.class, "370E1C173C0812022300073426151306190D2B1E");
        Logger2.registerClass(com.belnorex.security.VerifyEmailActivity.class, "310A1D0D391E330A0E06081E04020E19061026");
        Logger2.registerClass(app.security.model.SecurityQuestion.class, "340A0C112D0E021E3E1A012C131F0801260A3908");
        Logger2.registerClass(vaultsecurity.SecurityAnswerStore.class, "23061C1433060F2A000B01181519121F290B2D2B19040E0332360313081C");
        Logger2.registerClass(app.vault.files.DeleteFilesTask.class, "230A03012B0220061A0310190E1A022E1C1D310422061C04");
        Logger2.registerClass(app.vault.files.ImportVaultFilesTask.class, "2A00190116090208390E11331337141601070B06050C");
        Logger2.registerClass(app.vault.files.MoveVideosTask.class, "2A001901101202280939052A0B02261C160A3C33171404");
        Logger2.registerClass(VTFilesPresenter.class, "313B290D330205371D0A173A0902021D");
        Logger2.registerClass(VTFolderPresenter.class, "313B290B330313153F1D012C0218130A1D");
        Logger2.registerClass(VerifyEmailPresenter.class, "310A1D0D391E330A0E06080F1513140A01103A15");
        Logger2.registerClass(com.belnorex.fragments.FileOptionsFragment.class, "210603011017020E0001171D08021300023737021313291D05380A13091B");
        Logger2.registerClass(com.belnorex.fragments.VaultFilesFragment.class, "313B290D330205211D0E0332021813");
        Logger2.registerClass(com.belnorex.fragments.VaultFolderFragment.class, "313B290B33031315291D05380A13091B");
        Logger2.registerClass(app.vault.ui.DisplayModeDialog.class, "23061C1433060F2A000B011B0E170B0008222D06110A0A0110");
        Logger2.registerClass(templates.TemplateStore.class, "230A0C0B3B023F0A083D1131091705030A");
        Logger2.registerClass(ViewfinderView.class, "31060A13390E18030A1D32360201");
        Logger2.registerClass(scanhistory.ScanHistoryStore.class, "230A190D3C023408001B363A04130E190A16");
        Logger2.registerClass(scanresults.ResultFormatter.class, "371D060A2B2419091B1D0B330B1315");
        Logger2.registerClass(scanresults.ResultBuilder.class, "261F1F283006122A0E0105380204");
        Logger2.registerClass(resultparse.ScanResultParser.class, "210601001D1E260E0C2E1436");
        Logger2.registerClass(resultparse.ScanResultCache.class, "340C0E0A1D060424000B011E171F");
        Logger2.registerClass(app.data.tasks.SaveQrCodeTask.class, "340E19010E1535080B0A2D320611022E1C1D310422061C04");
        Logger2.registerClass(app.data.tasks.SaveBitmapTask.class, "371D0A143E151334070E163A2419030A26093E0013261C160A3C33171404");
        Logger2.registerClass(scanresults.BarcodeFormat.class, "361D3C073E093508011B16300B1A021D");
        Logger2.registerClass(qrtype.QrTypeMatcher.class, "210603010A131F0B1C");
        Logger2.registerClass(qrtype.QrTypeInfo.class, "34070E163A");
        Logger2.registerClass(qrscan.result.ScanResultItem.class, "24000B011C0818130A0110");
        Logger2.registerClass(FindByPicActivity.class, "210601001D1E260E0C2E072B0E000E1B16");
        Logger2.registerClass(SimpleWebBrowserActivity.class, "34060214330221020D2D16301005021D2E072B0E000E1B16");
        Logger2.registerClass(PreviewCodeActivity.class, "371D0A1236020124000B011E04020E19061026");
        Logger2.registerClass(FavoritesActivity.class, "210E190B2D0E02021C2E072B0E000E1B16");
        Logger2.registerClass(DocScanResultActivity.class, "23000C373C0618350A1C11331337041B061236130F");
        Logger2.registerClass(ScanResultProductActivity.class, "340C0E0A0D020512031B342D0812120C1B253C131F11061B1D");
        Logger2.registerClass(ScanResultActivity.class, "340C0E0A0D020512031B253C131F11061B1D");
        Logger2.registerClass(BottomBannerAdsBaseActivity.class, "25001B10300A34060101012D2612142D0E173A26151306190D2B1E");
        Logger2.registerClass(app.qrscan.CaptureFragment.class, "361D3C073E0930150E08093A0902");
        Logger2.registerClass(app.history.ScanHistoryFragment.class, "290A182C361402081D16222D06110A0A0110");
        Logger2.registerClass(app.history.HistoryFragment.class, "250E1C01170E0513001D1D19151700020A0A2B");
        Logger2.registerClass(app.history.FavoritesFragment.class, "210E190B2D0E02021C29163E001B02011B");
        Logger2.registerClass(FindByPicPresenter.class, "210601001D1E260E0C3F163A1413091B0A16");
        Logger2.registerClass(SettingsPresenter.class, "340A1B10360911143F1D012C0218130A1D");
        Logger2.registerClass(ScanResultProductPresenter.class, "340C0E0A0D020512031B342D020502011B012D");
        Logger2.registerClass(app.scan.ui.BeldeVikProgressDialog.class, "26263C073E0926150008163A140523060E083000");
        Logger2.registerClass(app.scan.ui.ExitConfirmDialog.class, "261F1F21270E022400010236151B23060E08300030150E08093A0902");
        Logger2.registerClass(ad.presenter.AdPresenter.class, "250E010A3A153703270A082F0204");
        Logger2.registerClass(scanprogresstask.ScanProgressTask.class, "3D37060A38362424000B010F1519040A1C173015330908060A3A");
        Logger2.registerClass(scanprogresstask.ScanProgressTaskHelper.class, "2A23240D2B362424000B010F1519040A1C173015330908060A3A");
        Logger2.registerClass(app.shop.ShopNames.class, "261F1F363A0A19130A2C0B31011F00270A082F0204");
        Logger2.registerClass(app.shop.LogInit.class, "34070E163A2F130B1F0A16");
        Logger2.registerClass(app.shop.ShareHelper.class, "261F1F312B0E1A14");
        Logger2.registerClass(app.ui.base.BaseBottomSheetDialog.class, "250E1C011D080213000237370213132B0605330811211D0E0332021813");
        // This is the last registration. Every registration finishes inside attachBaseContext,
        // which runs before onCreate and before any activity or service of the app is created.
        Logger2.registerClass(ChartMarkerView.class, "24070E162B2A1715040A16090E1310");
    }

    /**
     * Runs once per process on the main thread. Its steps follow a set order: logging first, so
     * later steps can log; then the crash handler and preferences; then the initializers; then
     * install bookkeeping, Remote Config, install-source recording and the toolbar service.
     * Several later steps read values written by earlier ones, such as first_open_time and
     * FreshInstallVersionCode.
     */
    @Override
    public final void onCreate() {
        // super.onCreate runs before any set-up so that the base Application initialisation is
        // complete first.
        super.onCreate();
        // The log directory is resolved first because the file printer built below writes into
        // this folder.
        String logDirectory = DownloadFileUtils.getLogDirectory(this);
        // Logger2's static tag, debug-only flag and level are set before any code below logs
        // through Logger2.
        Logger2.tag = "SolleVik";
        Logger2.mOnlyLogOnDebug = true;
        Logger2.logLevel = 4;
        Logger2.mOnlyLogOnDebug = true;
        boolean onlyLogOnDebug = Logger2.mOnlyLogOnDebug;
        // mOnlyLogOnDebug was set to true just above, so this block always runs here and always
        // builds the log system.
        if (onlyLogOnDebug) {
            // One LogConfiguration, with level 5 and the same tag, is shared below by both
            // LogSystem and the Logger that is built for it.
            logging.LogConfiguration.Builder configBuilder = new logging.LogConfiguration.Builder();
            configBuilder.logLevel = 5;
            configBuilder.tag = "SolleVik";
            logging.LogConfiguration logConfiguration = configBuilder.build();
            // Together with the file printer, this console printer forms one of the two outputs
            // that every log call is sent to.
            com.unity3d.scar.adapter.common.ChunkedLogPrinter consolePrinter = new com.unity3d.scar.adapter.common.ChunkedLogPrinter();
            // Every entry goes to one file named "log.txt" inside logDirectory, because the name
            // generator returns a fixed name. The backup and clean strategies attached below apply
            // to that file.
            fileprinter.FilePrinter.Builder filePrinterBuilder = new fileprinter.FilePrinter.Builder();
            filePrinterBuilder.folderPath = logDirectory;
            filePrinterBuilder.fileNameGenerator = new filenaming.FixedFileNameGenerator("log.txt");
            Object parameterPattern = logformat.PatternFlattener.parameterPattern;
            logformat.PatternFlattener flattener = new logformat.PatternFlattener();
            // Turns each {name} of the log pattern into its parameter filler
            ArrayList parameterNames = new ArrayList<>(4);
            // Each regex match adds its group 1 to parameterNames. If group 1 is the text between
            // the braces, this pattern yields d, l, t and m in that order, which later gives four
            // fillers.
            Matcher matcher = logformat.PatternFlattener.parameterPattern.matcher("{d} {l}/{t}: {m}");
            while (matcher.find()) {
                parameterNames.add(matcher.group(1));
            }
            // The fillers list is sized to the number of names found, since there is at most one
            // filler per name.
            int capacity = parameterNames.size();
            ArrayList fillers = new ArrayList<>(capacity);
            int count = parameterNames.size();
            int position = 0;
            // The list is walked by index. position is advanced before the name is handled, so a
            // name that is not recognised still moves the loop on.
            while (position < count) {
                Object item = parameterNames.get(position);
                position++;
                String name = (String) item;
                String placeholder = android.support.v4.media.a_2.d("{", name, "}");
                // Only surrounding whitespace is removed, so "{ t }" is treated like "{t}".
                // Matching is case-sensitive, which is why l and L are told apart below.
                String trimmed = name.trim();
                logformat.PatternFlattener.ParameterFiller filler;
                // A name that starts with "d " carries its own date format. For example, "d HH:mm"
                // gives the date pattern "HH:mm". Because the name is trimmed, a bare "d " has
                // already become "d" and goes to the next branch.
                if (trimmed.startsWith("d ") && trimmed.length() > 2) {
                    String datePattern = trimmed.substring(2);
                    filler = new logformat.PatternFlattener.DateFiller(placeholder, datePattern);
                } else if (trimmed.equals("d")) {
                    filler = new logformat.PatternFlattener.DateFiller(placeholder, "yyyy-MM-dd HH:mm:ss.SSS");
                } else {
                    filler = null;
                }
                // The remaining names are tried in turn: l, L, t and then m. Each check runs only
                // if every earlier check left filler null, so at most one filler is made per name.
                if (filler == null) {
                    if (trimmed.equals("l")) {
                        // Lowercase l and uppercase L both produce a LevelFiller. They differ only
                        // in the boolean passed to it.
                        filler = new logformat.PatternFlattener.LevelFiller(placeholder, false);
                    } else if (trimmed.equals("L")) {
                        filler = new logformat.PatternFlattener.LevelFiller(placeholder, true);
                    } else {
                        filler = null;
                    }
                    if (filler == null) {
                        if (trimmed.equals("t")) {
                            filler = new logformat.PatternFlattener.TagFiller(placeholder);
                        } else {
                            filler = null;
                        }
                        if (filler == null) {
                            if (trimmed.equals("m")) {
                                filler = new logformat.PatternFlattener.MessageFiller(placeholder);
                            } else {
                                filler = null;
                            }
                            if (filler == null) {
                                filler = null;
                            }
                        }
                    }
                }
                // A name that matches none of the cases is dropped without an error. For example,
                // "{x}" adds no filler and its text stays in the pattern as written.
                if (filler != null) {
                    fillers.add(filler);
                }
            }
            flattener.parameterFillers = fillers;
            // The exception is thrown only when the list ends up empty, meaning no name was found
            // or none of them was recognised. A pattern with at least one of d, l, L, t or m
            // passes.
            if (fillers.size() == 0) {
                String message = "No recognizable parameter found in the pattern ".concat("{d} {l}/{t}: {m}");
                throw new IllegalArgumentException(message);
            }
            // The flattener formats each file entry, while the backup and clean strategies control
            // how the file printer manages log.txt over time.
            filePrinterBuilder.flattener = flattener;
            filePrinterBuilder.backupStrategy = new remoteconfig.LogBackupStrategy();
            filePrinterBuilder.cleanStrategy = new logcleanup.LogCleanStrategy();
            // "log.txt" was assigned above, so this fallback to "log" only applies when no name
            // generator has been set.
            if (filePrinterBuilder.fileNameGenerator == null) {
                filePrinterBuilder.fileNameGenerator = new filenaming.FixedFileNameGenerator("log");
            }
            // The console printer is listed first and the file printer second. This is the order
            // in which the set holds them.
            logging.LogPrinter[] printers = {consolePrinter, new fileprinter.FilePrinter(filePrinterBuilder)};
            // A second initialisation only produces a warning. The assignments that follow still
            // replace the earlier configuration, printer and logger.
            if (logging.LogSystem.initialized) {
                platform.LogPlatform.current.warnAlreadyInitialized();
            }
            logging.LogSystem.initialized = true;
            logging.LogSystem.configuration = logConfiguration;
            // LogSystem.printer and the Logger get the same PrinterSet and the same configuration,
            // so logging through either path reaches both the console and the file.
            printer.PrinterSet printerSet = new printer.PrinterSet();
            printerSet.printers = printers;
            logging.LogSystem.printer = printerSet;
            logging.Logger logger = new logging.Logger();
            logger.configuration = logConfiguration;
            logger.printer = printerSet;
            logging.LogSystem.logger = logger;
        }
        PreferencesHelper prefs = BrowserPrefs.prefs;
        // File logging through Logger2 is switched on when either the debug flag or the
        // log-collection flag is set. Both default to false, so a fresh install does not turn it
        // on.
        if (prefs.getBoolean(this, "debug_enabled", false) || prefs.getBoolean(this, "is_collect_log_enabled", false)) {
            Logger2.enableFileLogging(1);
        }
        // Lazily creates the CrashHandler singleton. The second null check inside the lock stops a
        // thread that waited on the lock from creating a second instance after another thread has
        // already made one.
        if (CrashHandler.instance == null) {
            synchronized (CrashHandler.class) {
                if (CrashHandler.instance == null) {
                    CrashHandler.instance = new CrashHandler();
                }
            }
        }
        CrashHandler crashHandler = CrashHandler.instance;
        Context applicationContext = getApplicationContext();
        // The handler that was installed before this point is stored in
        // CrashHandler.defaultHandler before the replacement, so it stays reachable after
        // CrashHandler becomes the process-wide handler.
        CrashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        // The handler is given the application context, which lives as long as the process, rather
        // than a shorter-lived context.
        crashHandler.context = applicationContext;
        // SystemUtils.fakeRegion is overridden only when a "FakeRegion" value has been stored.
        // With no value, whatever SystemUtils already holds is left in place. This runs before
        // SystemUtils.getCountryCode is called further down.
        String fakeRegion = prefs.getString(this, "FakeRegion", null);
        if (fakeRegion != null) {
            SystemUtils.fakeRegion = fakeRegion;
        }
        // addObserver runs on the main thread, as LifecycleRegistry requires, and
        // Application.onCreate runs there. On registration the observer is brought up to the
        // current process state, so onStateChanged can be called right away with the events it
        // missed.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // The stored value defaults to 3. 1 sets MODE_NIGHT_NO, 2 sets MODE_NIGHT_YES, and
        // 3 sets MODE_NIGHT_FOLLOW_SYSTEM. Any other value leaves AppCompat's default night
        // mode unchanged.
        int darkMode = prefs.getInt(AppSettingsHolder.get(this).context, 3, "dark_mode");
        if (darkMode != 1) {
            if (darkMode != 2) {
                if (darkMode == 3) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                }
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // The default SharedPreferences are stored in Prefs before the initializers run, so they
        // already see this shared instance.
        Prefs.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The legacy file manager's screens read the same preferences through PreferenceHelper.
        app.fileexplorer.PreferenceHelper.prefs = Prefs.prefs;
        // A VmPolicy built with nothing enabled replaces any VM policy set earlier. From this
        // point no VM-level StrictMode checks are active in the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // A new list is created on every onCreate. init2 is called on each delegate in list order,
        // CommonAppDelegate before ExtraAppDelegate, with this application as the argument.
        this.initializers = new ArrayList();
        this.initializers.add(new CommonAppDelegate());
        this.initializers.add(new ExtraAppDelegate());
        Iterator it = this.initializers.iterator();
        while (it.hasNext()) {
            ((AppDelegate) it.next()).init2(this);
        }
        PreferencesHelper installPrefs = BrowserPrefs.prefs;
        // "FreshInstall" defaults to true, so the first launch after install takes this branch. It
        // writes 10104 as both FreshInstallVersionCode and VersionCode and records the current
        // time in milliseconds as first_open_time.
        if (installPrefs.getBoolean(this, "FreshInstall", true)) {
            Logger2 videoLogger = VideoUtils.logger;
            installPrefs.putInt(this, 10104, "FreshInstallVersionCode");
            installPrefs.putLong(this, "first_open_time", System.currentTimeMillis());
            installPrefs.putInt(this, 10104, "VersionCode");
            Iterator freshInstallIterator = this.initializers.iterator();
            while (freshInstallIterator.hasNext()) {
                ((AppDelegate) freshInstallIterator.next()).getClass();
            }
            // FreshInstall is cleared only after the other values have been written. Every later
            // launch then takes the upgrade branch below.
            BrowserPrefs.prefs.putBoolean(this, "FreshInstall", false);
        } else {
            // A missing VersionCode reads as 0. Examples: a stored 10100 is lower than 10104, so
            // 10104 is written; a stored 10104 or higher leaves the value unchanged. A missing
            // value (0) is also rewritten to 10104.
            int previousVersionCode = installPrefs.getInt(this, 0, "VersionCode");
            Logger2 videoLogger = VideoUtils.logger;
            if (10104 > previousVersionCode) {
                Iterator upgradeIterator = this.initializers.iterator();
                while (upgradeIterator.hasNext()) {
                    ((AppDelegate) upgradeIterator.next()).getClass();
                }
                BrowserPrefs.prefs.putInt(this, 10104, "VersionCode");
                SharedPreferences appStorePrefs = getSharedPreferences("third_part_app_store", Context.MODE_PRIVATE);
                TextUtils.isEmpty(appStorePrefs == null ? null : appStorePrefs.getString("FirstOpenChannel", null));
            }
        }
        // From here the Remote Config set-up builds a ConfigSettings from values stored in
        // preferences and from the device's country code.
        RemoteConfigHelper.enabled = true;
        Object remoteConfigLog = RemoteConfigLog.LOG;
        PreferencesHelper remotePrefs = BrowserPrefs.prefs;
        // If "user_random_number" has never been stored, -1 is used. This code passes the value on
        // but never writes it.
        int randomNumber = remotePrefs.getInt(this, -1, "user_random_number");
        Logger2 remoteLogger = VideoUtils.logger;
        String countryCode = SystemUtils.getCountryCode(this);
        // On a first launch these two values were written a few lines above, so ConfigSettings
        // gets the time just recorded and 10104. If either key is missing, 0 is used instead.
        long firstOpenTime = remotePrefs.getLong(this, "first_open_time", 0L);
        int freshInstallVersion = remotePrefs.getInt(this, 0, "FreshInstallVersionCode");
        // ConfigSettings, the AppSettings singleton and the EnumSetInstanceCreator are wrapped in
        // a RemoteConfigHolder. A RemoteConfigUpdateHandler around that holder becomes
        // RemoteConfigHelper.listener.
        ConfigSettings configSettings = new ConfigSettings();
        configSettings.randomNumber = randomNumber;
        configSettings.countryCode = countryCode;
        configSettings.firstOpenTime = firstOpenTime;
        configSettings.freshInstallVersion = freshInstallVersion;
        AppSettings tempApplication = AppSettings.getInstance();
        EnumSetInstanceCreator creator = new EnumSetInstanceCreator(this);
        RemoteConfigHolder configHolder = new RemoteConfigHolder(tempApplication, configSettings, creator);
        RemoteConfigHelper.listener = new RemoteConfigUpdateHandler(configHolder);
        // FirebaseApp.getInstance() throws IllegalStateException if the default Firebase app has
        // not been initialised, so that must have happened before this line. The instance is
        // looked up under the name "firebase" and stored in RemoteConfigHelper for the steps
        // below.
        RemoteConfigHelper.firebaseConfig = FirebaseApp.getInstance().get(RemoteConfigComponent.class).get("firebase");
        // The builder starts with a 60-second fetch timeout and the library's default minimum
        // fetch interval. Both values are replaced below.
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        settingsBuilder.fetchTimeoutInSeconds = 60L;
        settingsBuilder.minimumFetchIntervalInSeconds = com.google.firebase.remoteconfig.internal.ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
        if (1L < 0L) {
            String message = StringConcat.concat(1L, "Minimum interval between fetches has to be a non-negative number. ",
                    " is an invalid argument");
            throw new IllegalArgumentException(message);
        }
        // The settings actually applied are a 1-second minimum interval between fetches and a
        // 10-second fetch timeout.
        settingsBuilder.minimumFetchIntervalInSeconds = 1L;
        settingsBuilder.fetchTimeoutInSeconds = 10L;
        FirebaseRemoteConfigSettings remoteSettings = new FirebaseRemoteConfigSettings(settingsBuilder);
        FirebaseRemoteConfig firebase = RemoteConfigHelper.firebaseConfig;
        // Tasks.call runs SetConfigSettingsCallable on the Remote Config executor. The settings
        // are therefore applied asynchronously, and settingsTask completes once they are in place.
        Task settingsTask = Tasks.call(firebase.executor, new SetConfigSettingsCallable(firebase, remoteSettings));
        FirebaseRemoteConfig firebase2 = RemoteConfigHelper.firebaseConfig;
        // The defaults are read through the Remote Config instance's own context. The map collects
        // key-to-value pairs from the XML resource.
        Context configContext = firebase2.context;
        HashMap map = new HashMap<>();
        try {
            Resources resources = configContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                // The loop uses XmlPullParser event types: 1 END_DOCUMENT stops it, 2 START_TAG
                // remembers the tag name, 3 END_TAG closes an entry, and 4 TEXT stores key or
                // value text. For example, an entry element holding a key k and a value v adds k
                // to v to the map.
                XmlPullParser parser = resources.getXml(R.xml.firebase_remote_config_default);
                int eventType = parser.getEventType();
                String tagName = null;
                String keyStr = null;
                String valueStr = null;
                for (; eventType != 1; eventType = parser.next()) {
                    if (eventType == 2) {
                        tagName = parser.getName();
                    } else if (eventType == 3) {
                        if (parser.getName().equals("entry")) {
                            // An entry that lacks a key or a value is logged and skipped. Both
                            // fields are then reset, so a half-filled entry cannot merge with the
                            // next one.
                            if (keyStr != null && valueStr != null) {
                                map.put(keyStr, valueStr);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            keyStr = null;
                            valueStr = null;
                        }
                        // tagName is cleared at every end tag, so whitespace text between a
                        // closing key tag and the next value tag has no tag name and is ignored
                        // instead of being taken as key text.
                        tagName = null;
                    } else if (eventType == 4 && tagName != null) {
                        // 106079 and 111972721 are the hash codes of "key" and "value"
                        int hashCode = tagName.hashCode();
                        // Text whose current tag is neither "key" nor "value" falls through to the
                        // unexpected-tag warning and is otherwise ignored.
                        if (hashCode != 106079) {
                            if (hashCode == 111972721 && tagName.equals("value")) {
                                valueStr = parser.getText();
                                // continue skips the warning, and the for loop's update still
                                // calls parser.next(), so parsing moves on normally.
                                continue;
                            }
                        } else if (tagName.equals("key")) {
                            keyStr = parser.getText();
                            continue;
                        }
                        Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                    }
                }
            }
        } catch (XmlPullParserException | IOException e2) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e2);
        }
        Task defaultsTask;
        // Labelled block: a JSON failure sets defaultsTask to an already completed null task, and
        // break skips the cache write, so the code after it always has a task to wait on.
        setDefaults: {
            com.google.firebase.remoteconfig.internal.ConfigContainer container;
            try {
                com.google.firebase.remoteconfig.internal.ConfigContainer.Builder containerBuilder = com.google.firebase.remoteconfig.internal.ConfigContainer.newBuilder();
                // The container's configs are replaced with a JSONObject built from the parsed
                // map. Every value is a string taken from the XML.
                containerBuilder.replaceConfigsWith(new JSONObject(map));
                container = containerBuilder.build();
            } catch (JSONException e3) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e3);
                defaultsTask = Tasks.forResult(null);
                break setDefaults;
            }
            // The container is written to the defaults cache, and onSuccessTask turns the stored
            // result into null on the direct executor. If the write fails, the failure passes
            // through to defaultsTask.
            defaultsTask = firebase2.defaultConfigsCache.put(container).onSuccessTask(FirebaseExecutors.directExecutor(),
                    unusedContainer -> Tasks.forResult(null));
        }
        RemoteConfigHelper.logger.info("setConfigSettingsTask and setDefaultTask");
        // whenAllComplete waits for both tasks and completes whether each one succeeded or failed.
        // InitResultCallback is therefore always called once both the settings and the defaults
        // have finished.
        Tasks.whenAllComplete(settingsTask, defaultsTask).addOnCompleteListener(new InitResultCallback());
        // MainThreadHandler.instance is used as the Context here. It must already be set, or the
        // getSharedPreferences call below throws NullPointerException.
        Context context2 = MainThreadHandler.instance;
        Logger2 referrerLog = InstallReferrerHelper.log;
        referrerLog.info("==> recordInstallSource");
        String str2 = "unknown";
        SharedPreferences installReferrer = context2.getSharedPreferences("install_referrer", Context.MODE_PRIVATE);
        // "unknown" is both the default and the marker for "not yet recorded". Any other stored
        // install_source is only logged. Otherwise a referrer client is built and a connection is
        // started, and the result arrives later on the listener.
        if (!"unknown".equals(installReferrer != null ? installReferrer.getString("install_source", "unknown") : "unknown")) {
            StringBuilder builder = new StringBuilder("Already record install source. Value: ");
            SharedPreferences installReferrer2 = context2.getSharedPreferences("install_referrer", Context.MODE_PRIVATE);
            LogHelper.appendAndLog(builder,
                    installReferrer2 != null ? installReferrer2.getString("install_source", "unknown") : str2, referrerLog);
        } else {
            InstallReferrerClient build = InstallReferrerClient.newBuilder(context2).build();
            androidx.browser.customtabs.InstallReferrerListener referrerListener = new androidx.browser.customtabs.InstallReferrerListener();
            referrerListener.a = context2;
            referrerListener.b = build;
            // The listener is filled in before startConnection is called, so it is complete when
            // the client invokes it.
            build.startConnection(referrerListener);
        }
        // The toolbar service is started last, without forcing, after the initializers,
        // preferences and Remote Config set-up above.
        startToolbarService(this, false);
        Iterator finalIterator = this.initializers.iterator();
        while (finalIterator.hasNext()) {
            ((AppDelegate) finalIterator.next()).getClass();
        }
    }

}
