package app.explorer.utils;

import com.cloudrail.si.interfaces.CloudStorage;
import com.googlecode.concurrenttrees.radix.ConcurrentRadixTree;
import com.googlecode.concurrenttrees.radix.node.concrete.DefaultCharArrayNodeFactory;
import com.googlecode.concurrenttrees.radix.node.concrete.voidvalue.VoidValue;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedList;

import app.vault.transfer.CloudProvider;

/**
 * The file manager's lists in memory, read from its lists database when the main screen starts:
 * hidden paths, visited paths (newest first), the view mode of each folder that has one (0 list,
 * 1 grid), bookmarks and saved servers ({name, path} pairs), and the signed-in cloud clients.
 * Writers lock on this object. One instance serves the whole app.
 */
public final class DataUtils {
    public static final class Holder {
        public static final DataUtils INSTANCE = new DataUtils();
    }

    public ConcurrentRadixTree<VoidValue> hiddenFiles = new ConcurrentRadixTree<>(new DefaultCharArrayNodeFactory());
    public final LinkedList<String> history = new LinkedList<>();
    public final ConcurrentRadixTree<Integer> viewModes = new ConcurrentRadixTree<>(new DefaultCharArrayNodeFactory());
    public ArrayList<String[]> bookmarks = new ArrayList<>();
    public ArrayList<String[]> servers = new ArrayList<>();

    private final EnumMap<CloudProvider, CloudStorage> cloudClients = new EnumMap<>(CloudProvider.class);

    /** The signed-in client of a cloud drive, or null when it has no account here. */
    public synchronized CloudStorage getCloudClient(CloudProvider provider) {
        return cloudClients.get(provider);
    }

    /** Removes the bookmark at the index. */
    public synchronized void deleteBookmark(int index) {
        bookmarks.remove(index);
    }

    public synchronized void setServers(ArrayList<String[]> servers) {
        this.servers = servers;
    }
}
