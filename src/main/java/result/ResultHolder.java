package result;

/** The result handed to a ResultConsumer; written from its one caller (app.dispatch4.SwitchRunnable2), which names no member of it. */
public class ResultHolder implements ResultSource {
}
