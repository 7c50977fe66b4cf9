// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's merged holder app.media.MediaCallbackAdapter gives it.
// A crash report to be sent; nothing is ever reported, so none is ever made.
package payload;

public final class ReportPayload {
}
