package result;

/** A result that a ResultConsumer can be handed once it is a ResultHolder (app.dispatch4.SwitchRunnable2 case 2). */
public interface ResultSource {
}
