/*
 * Static helpers that print prefixed warnings and stack traces to one PrintStream held by the
 * singleton INSTANCE, which starts as System.out.
 */
package logging;

import java.io.PrintStream;

public final class Logger2 {
    public static final Logger2 INSTANCE;
    public PrintStream out;

    static {
        Logger2 instance = new Logger2();
        instance.out = System.out;
        INSTANCE = instance;
    }

    /**
     * If the exception has no message, string concatenation in logWarning prints the word null.
     */
    public static final void logException(Exception e) {
        Logger2.logWarning(e.getMessage());
        e.printStackTrace(Logger2.INSTANCE.getOut());
    }

    public static final void logWarning(String message) {
        Logger2.INSTANCE.getOut().println("CyberGarage warning : " + message);
    }

    public static final void logWarningWithException(String message, Exception e) {
        // With no message, the trace is framed by START and END lines; otherwise the message is
        // added in parentheses on one line.
        if(e.getMessage() == null) {
            Logger2.INSTANCE.getOut().println("CyberGarage warning : " + message + " START");
            e.printStackTrace(Logger2.INSTANCE.getOut());
            Logger2.INSTANCE.getOut().println("CyberGarage warning : " + message + " END");
        }
        else {
            Logger2.INSTANCE.getOut().println(new StringBuilder("CyberGarage warning : ").append(message).append(" (").append(e.getMessage()).append(")").toString());
            e.printStackTrace(Logger2.INSTANCE.getOut());
        }
    }

    /**
     * out is public and can be replaced; every helper reads it through this synchronized getter.
     */
    public final synchronized PrintStream getOut() {
        return this.out;
    }
}
