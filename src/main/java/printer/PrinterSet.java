package printer;

import logging.LogPrinter;

/** Hands each log line on to every printer of the set, in order. */
public final class PrinterSet implements LogPrinter {
    public LogPrinter[] printers = new LogPrinter[0];

    @Override
    public void println(int logLevel, String tag, String msg) {
        for (LogPrinter printer : printers) {
            printer.println(logLevel, tag, msg);
        }
    }
}
