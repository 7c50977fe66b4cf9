package app.io;

/** Text output as app.callback.CallbackAdapter.writeFourStrings writes to it, one string at a time. */
public interface TextWriter {
    void write(String text);
}
