package app.mediainfo;

import java.util.HashMap;
import java.util.List;

/**
 * The detect module's global config as app.detect.ConfigParser reads it: the whitelist, the common
 * script (content and url), the config's version tag and the m3u8 rules by host. A config without
 * rules leaves the map empty.
 */
public final class ParsedConfig {
    public String[] whitelist;
    public String commonJsContent;
    public String commonJsUrl;
    public String versionTag;
    public HashMap<String, List<UrlPattern>> m3u8Patterns = new HashMap<>();
}
