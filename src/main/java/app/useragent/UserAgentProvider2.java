/*
 * Single-method contract for anything that supplies a user-agent string.
 */
package app.useragent;

public interface UserAgentProvider2 {
    String getUserAgent();
}
