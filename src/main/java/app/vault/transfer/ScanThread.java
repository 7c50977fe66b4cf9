package app.vault.transfer;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.jalnolin.utils.ComputerParcelable;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The background thread of app.network.dialog.ComputerListDialog that looks for computers on the
 * local network: each address of the Wi-Fi network's /24 subnet that answers on the SMB port
 * (445) is told to callback. An interrupt (the dialog closing, or a computer chosen) ends it.
 */
public final class ScanThread extends Thread {
    /** Guards callback, which the dialog sets before start(). */
    public final Object lock = new Object();
    public final Context context;
    public ScanCallback callback;

    /** Told of each computer found, then of the end of the scan. */
    public interface ScanCallback {
        default void onComputerFound(ComputerParcelable computer) {
        }

        default void onScanFinished() {
        }
    }

    public ScanThread(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Without Wi-Fi there is no local network to scan.
        int ip = wifiManager == null ? 0 : wifiManager.getConnectionInfo().getIpAddress();
        if (ip != 0) {
            // getIpAddress gives the address with its first byte lowest.
            String prefix = (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + ".";
            for (int host = 1; host < 255 && !isInterrupted(); host++) {
                String address = prefix + host;
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(address, 445), 200);
                    String name = InetAddress.getByName(address).getCanonicalHostName();
                    ScanCallback listener;
                    synchronized (lock) {
                        listener = callback;
                    }
                    if (listener != null) {
                        listener.onComputerFound(new ComputerParcelable(name, address));
                    }
                } catch (Exception ignored) {
                    // Nothing answers at this address.
                }
            }
        }
        ScanCallback listener;
        synchronized (lock) {
            listener = callback;
        }
        if (listener != null && !isInterrupted()) {
            listener.onScanFinished();
        }
    }
}
