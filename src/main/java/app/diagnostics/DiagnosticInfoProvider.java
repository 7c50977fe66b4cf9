/*
 * Builds the app-specific diagnostic report by extending the base provider's file list and
 * property list. getFileItems adds three entries: the log file, a copy of the BrowserPrefs
 * shared-preferences XML and a copy of the one_browser.db database. Each copy points from its live
 * location to a fixed name under fileStore's root directory. getProperties adds license and
 * purchase state and, only when called off the main thread, the advertising and Firebase IDs. Both
 * methods keep the parent's entries first and append theirs after them.
 */
package app.diagnostics;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.util.Pair;

import app.billing.purchase.GoogleIdUtility;
import app.billing.purchase.LicenseApi;
import app.collections.PairLists;
import app.diagnostics.core.BaseDiagnosticInfoProvider;
import app.diagnostics.files.CopiedFileItem;
import app.diagnostics.files.DatabaseFileItem;
import app.lifecycle2.PreferencesHelper;
import app.prefs.BrowserPrefs;
import billing.data.LicenseRecord;
import app.billing.model.LicenseRequest;
import billing.license.LicenseCache;

import java.io.File;
import java.util.ArrayList;

/**
 * 它里面有 Browser 特定的东西要添加到诊断信息中。
 */
public final class DiagnosticInfoProvider extends BaseDiagnosticInfoProvider {

    /**
     * 制作完整列表项列表，包括以下内容：
     * <ul>
     * <li>父类默认列表</li>
     * <li>app_info.log</li>
     * <li>shared_prefs</li>
     * <li>one_browser.db</li>
     * </ul>
     */
    @Override
    public ArrayList getFileItems() {
        // The parent's list is extended in place, so its items stay ahead of the ones added here.
        final ArrayList list = super.getFileItems();

        final File root = fileStore.getRootDir();

        final File logFile = new File(root, "app_info.log");
        final Context context = this.context;

        list.add(new LogFileItem(context, logFile));

        final PreferencesHelper preferencesHelper = BrowserPrefs.helper;

        // The source path is formed by passing the package's shared_prefs prefix, the BrowserPrefs
        // helper name and a .xml suffix to b_2.b, so it follows whatever name that helper carries.
        String sharedPrefsPath = com.explorestack.protobuf.b_2.b(new StringBuilder("/data/data/").append(context.getPackageName()).append("/shared_prefs/"), preferencesHelper.name, ".xml");
        final File sharedPrefs = new File(sharedPrefsPath);

        final File basicPrefsFile = new File(root, "preference.xml");
        final CopiedFileItem basicPrefsItem = new CopiedFileItem(context, basicPrefsFile);
        // 默认偏好设置相对应 BrowserPrefs
        basicPrefsItem.source = sharedPrefs;
        // source is the live preferences file and target the copy under the root, named
        // preference.xml whatever the real file is called.
        basicPrefsItem.target = basicPrefsFile;
        list.add(basicPrefsItem);

        final StringBuilder dbPathBuilder = new StringBuilder();
        // Environment.getDataDirectory() is /data, giving
        // /data/data/<package>/databases/one_browser.db, which is copied out under the name
        // app.db.
        dbPathBuilder.append(Environment.getDataDirectory());
        dbPathBuilder.append("/data/");
        dbPathBuilder.append(context.getPackageName());
        dbPathBuilder.append("/databases/one_browser.db");

        final File db = new File(dbPathBuilder.toString());
        final File copyDb = new File(root, "app.db");
        final DatabaseFileItem dbFileItem = new DatabaseFileItem(context, copyDb);
        dbFileItem.source = db;
        dbFileItem.target = copyDb;
        list.add(dbFileItem);
        return list;
    }

    /**
     * 添加属性
     */
    @Override
    public ArrayList getProperties() {
        final ArrayList properties = super.getProperties();

        final int logMode = LogFileItem.MODE;

        final ArrayList<Pair<String, String>> items = new ArrayList<>();

        final LicenseRecord defaultLicenseInfo = LicenseCache.getInstance().get("default");

        // A missing default license is reported as the text "null", so this row is always present.
        final String defaultLicenseInfoString = defaultLicenseInfo == null ? "null" : defaultLicenseInfo.details.toString();

        Pair<String, String> licenseInfo = new Pair<>("Default license Info", defaultLicenseInfoString);
        items.add(licenseInfo);

        LicenseApi myLicenseApi = LicenseApi.getInstance();
        String cachedPurchaseData = myLicenseApi.preferences.getString(myLicenseApi.prefsName, "cached_purchase_data", null);

        // Cached purchase data and unverified purchase data each appear only when they exist.
        if (cachedPurchaseData != null) {
            PairLists.add("Purchase Cache Data", cachedPurchaseData, items);
        }

        // 获取未验证的购买数据（如果有的话）
        final LicenseRequest unverifiedPurchase = LicenseApi.getInstance().getUnverifiedPurchase();
        if (unverifiedPurchase != null) {
            items.add(new Pair<>("Unverified Purchase Data", unverifiedPurchase.getData()));
        }
        // 广告 ID 和 Firebase ID 只在非主线程获取
        if (Looper.myLooper() != Looper.getMainLooper()) {

            // A call from the main thread therefore yields a report without gaid or firebase id
            // rows, and an ID that comes back null is likewise left out.
            final GoogleIdUtility googleIdUtility = GoogleIdUtility.getInstance();

            final String advertisingId = googleIdUtility.getAdvertisingId(this.context);

            if (advertisingId != null) {
                PairLists.add("gaid", advertisingId, items);
            }

            final String appInstanceId = GoogleIdUtility.getInstance().fetchFirebaseUserId(this.context);

            if (appInstanceId != null) {
                PairLists.add("firebase id", appInstanceId, items);
            }
        }
        // The collected rows follow the parent's properties in this order: license, purchase
        // cache, unverified purchase, gaid, firebase id.
        properties.addAll(items);
        return properties;
    }

    public DiagnosticInfoProvider(final Context context) {
        super(context);
    }
}
