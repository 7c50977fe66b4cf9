// Stand-in for a Facebook SDK internal (facebook-core, under a shortened name), which facebook-core
// 16.3.0 does not have in this form: the source that app.dispatch4.DispatchRunnable5's callback
// constructor takes and does not keep. The program never makes one.
package com.facebook.internal;

public class t_2 {
}
