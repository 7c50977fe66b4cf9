// Stand-in for an outside ad SDK's load result whose product the lost names do not tell, under the
// name that the program's holder app.dispatch4.TaskRunnable4 (kind 4) gives it; memberless, since
// no ad is ever loaded.
package app.adload;

public class AdResult {
}
