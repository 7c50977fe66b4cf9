package jsmodel;

/**
 * One rule of a host's script config: the page URLs it applies to (regexp, none for every page),
 * and the script itself (jsContent) or where to download it (jsUrl).
 */
public final class JsRule {
    public String regexp;
    public String jsContent;
    public String jsUrl;
}
