// Stand-in for an outside ad SDK's load dispatcher whose product the lost names do not tell, under
// the name that the program's holder app.dispatch4.TaskRunnable4 (kind 4) gives it: the step that
// loads an ad for a slot with the request's options into a result, and the listener whose slot it
// is. Nothing of the SDK is ever created, so no ad is loaded (no fill).
package app.adload;

public class AdTaskDispatcher {
    public void load(int slot, AdRequestConfig.Options options, AdResult result) {
    }

    public static class Listener {
        public int slot;
    }
}
