package result;

/** Takes a finished result (app.dispatch4.SwitchRunnable2 case 2 hands it on). */
public interface ResultConsumer {
    void accept(ResultHolder result);
}
