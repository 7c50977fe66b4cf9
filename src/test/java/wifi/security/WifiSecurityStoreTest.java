/*
 * Checks the scan-table DAO held by the WifiSecurityStore singleton: it inserts networks, looks
 * them up by SSID, and splits them between the white list and the other networks. update2 with a
 * true first argument is what moves Home onto the white list.
 */
package wifi.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import wifi.WifiScanInfo;
import wifi.scan.db.WifiScanDao;

// The manifest's MainApplication is not in the build yet (build/left-out.txt), so a plain Application runs.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiSecurityStoreTest {

    @Test
    public void keepsScannedNetworksAndTheWhiteList() {
        Application app = RuntimeEnvironment.getApplication();
        WifiScanDao dao = WifiSecurityStore.getInstance(app).wifiRepository;

        dao.insert2(new WifiScanInfo(false, "Home", 100L, false, null));
        dao.insert2(new WifiScanInfo(false, "Cafe", 200L, true, "open network"));
        // A known SSID is not inserted twice (the column is UNIQUE); update2 changes it.
        dao.insert2(new WifiScanInfo(true, "Home", 300L, false, null));
        assertTrue(dao.existsBySsid("Home"));
        assertFalse(dao.existsBySsid("Office"));
        // The second Home insert carried true but changed nothing, so no network is on the white
        // list yet.
        assertTrue(dao.getWhiteList().isEmpty());

        dao.update2(new WifiScanInfo(true, "Home", 300L, false, null));
        ArrayList whiteList = dao.getWhiteList();
        assertEquals(1, whiteList.size());
        assertEquals("Home", ((WifiScanInfo) whiteList.get(0)).ssid);

        dao.insert2(new WifiScanInfo(false, "Airport", 400L, true, "weak password"));
        ArrayList others = dao.getNotInWhiteList();
        // Cafe and Airport; Home is left out because it is on the white list.
        assertEquals(2, others.size());
        // Newest first.
        WifiScanInfo newest = (WifiScanInfo) others.get(0);
        assertEquals("Airport", newest.ssid);
        assertTrue(newest.isRisk);
        assertEquals("weak password", newest.riskInfo);
        // Cafe carries 200 and Airport 400, so Cafe comes second.
        assertEquals("Cafe", ((WifiScanInfo) others.get(1)).ssid);
    }
}
