// Stand-in for a Facebook SDK internal (facebook-core, a type and its nested type under shortened
// names), which facebook-core 16.3.0 does not have in this form. Only the nested type (b_2) that the
// program's holder app.dispatch3.TaskRunner casts to, with the success step that
// app.dispatch4.DispatchRunnable5 calls; the program never makes one.
package com.facebook.internal;

public class u_2 {
    public static class b_2 {
        public void onSuccess() {
        }
    }
}
