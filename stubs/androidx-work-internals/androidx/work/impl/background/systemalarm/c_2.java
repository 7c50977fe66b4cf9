// Stand-in for a WorkManager internal type under a shortened name (androidx.work.impl.background
// .systemalarm), whose steps in work-runtime 2.8.1 are private and so can't be called from here.
// Only the static steps that the program's holders call. The program never makes one (the library
// posts its own steps), so they do nothing.
package androidx.work.impl.background.systemalarm;

public class c_2 {
    public static void c(c_2 handler) {
    }

    public static void d(c_2 handler) {
    }
}
