package sftp.protocol;

import androidx.annotation.NonNull;

/**
 * Paths of saved SSH/SFTP servers, as ReadOnlyOpener hands them to the SFTP client.
 */
public final class RemotePaths {

    private RemotePaths() {
    }

    /** "ssh://user:pass@host:22/a/b" gives "/a/b"; a server path with no folder gives "/". */
    @NonNull
    public static String toRemotePath(@NonNull String url) {
        int start = url.lastIndexOf('@');
        if (start < 0) {
            int scheme = url.indexOf("://");
            start = scheme < 0 ? 0 : scheme + 3;
        }
        String hostPath = url.substring(start);
        int slash = hostPath.indexOf('/');
        return slash < 0 ? "/" : hostPath.substring(slash);
    }
}
