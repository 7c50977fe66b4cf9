/*
 * Accepts file names whose extension is exactly apk, and holds two small static helpers, one
 * mapping codes and one appending substrings.
 */
package download;

import com.sollevik.feature.browser.ui.presenter.DocumentsBrowserPresenter;

import app.file2.FileUtils;

import app.media2.DownloadFileUtils;

public final class ApkFilter implements DocumentsBrowserPresenter.FilterPredicate {
    @Override
    public boolean accept(String str) {
        String defaultPath = DownloadFileUtils.DEFAULT_DOWNLOAD_PATH;
        return "apk".equals(FileUtils.getFileExtension(str));
    }

    public static int mapCode(int code) {
        // Codes 1 to 8 map to themselves and 9 maps to -1; any other code ends in a throw.
        switch (code) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return -1;
            default:
                throw null;
        }
    }

    public static String appendSubstring(int start, String str, StringBuilder sb) {
        // substring(start) throws if start exceeds the string length. For example, start 2, str
        // abcd and a builder holding x give xcd.
        sb.append(str.substring(start));
        return sb.toString();
    }
}
