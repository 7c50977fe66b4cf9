// Stand-in for a Facebook SDK internal (facebook-core's work queue and its work item), whose steps
// facebook-core 16.3.0 keeps private; under the shortened names that the program's holder
// app.dispatch.DispatchRunnable gives them, with only the item's task (a) and the queue's step that
// finishes an item (a). Nothing of the SDK queues work here, so no item is ever finished.
package com.facebook.internal;

public class Z_2 {
    public static class c_2 {
        public Runnable a;
    }

    public void a(c_2 item) {
    }
}
