// Stand-in for an InMobi SDK internal type, under the name that the program's holder
// app.dispatch4.DeferredTask2 gives it: the value that the static step com.inmobi.media.C0_2.a
// takes beside the purchases context. Nothing of the SDK is ever created; it holds nothing.
package app.handler;

public class Action {
}
