// Stand-in for a Material Components internal of the time picker (material's timepicker package,
// under the shortened name that the program's holder app.dispatch4.ActionRunnable gives it), which
// material 1.9.0 keeps in a private form; only its step m. The program never shows a time picker,
// so none is made.
package com.google.android.material.timepicker;

public class c_2 {
    public void m() {
    }
}
