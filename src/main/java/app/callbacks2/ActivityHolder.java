package app.callbacks2;

import com.jalnolin.activities.superclasses.BasicActivity;

/**
 * The file manager's main screen, as its callers name it. Fragments and dialogs of the file
 * manager cast their activity to it, and the program's holders show their toasts through it, so it
 * is the file explorer's activity. Only what callers use so far: it is a Context.
 */
public class ActivityHolder extends BasicActivity {
}
