// Stand-in for AndroidX WebKit (androidx.webkit:webkit), which is on Google's Maven only: a posted
// web message, which the program's holder only passes on.
package androidx.webkit;

public class WebMessageCompat {
}
