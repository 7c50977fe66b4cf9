// Stand-in for AndroidX WebKit (androidx.webkit:webkit), which is on Google's Maven only: the reply
// channel of a posted web message, which the program's holder only passes on.
package androidx.webkit;

public abstract class JavaScriptReplyProxy {
}
