// Stand-in for a Facebook SDK internal (facebook-core's FetchedAppSettings, under a shortened
// name), which facebook-core 16.3.0 does not have in this form: the source that
// app.dispatch4.DispatchRunnable5's callback constructor takes and does not keep, and the SDK
// update message (l) that app.dispatch4.TaskRunnable10 reads. The program never makes one.
package com.facebook.internal;

public class t_2 {
    public String l;
}
