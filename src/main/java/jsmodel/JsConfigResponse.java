package jsmodel;

/**
 * The answer to a request for a host's script config: the response text, or that the config has
 * not changed since the version tag that was sent (HTTP 304).
 */
public final class JsConfigResponse {
    public String content;
    public boolean notModified;
}
