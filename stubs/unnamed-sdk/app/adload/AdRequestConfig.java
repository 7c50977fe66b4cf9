// Stand-in for an outside ad SDK's request configuration whose product the lost names do not
// tell, under the name that the program's holder app.dispatch4.TaskRunnable4 (kind 4) gives it:
// only its options type, memberless, since no request is ever made.
package app.adload;

public final class AdRequestConfig {
    public static class Options {
    }
}
