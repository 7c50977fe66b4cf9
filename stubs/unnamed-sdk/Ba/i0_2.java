// Stand-in for an outside SDK's type whose product the lost names do not tell (package Ba, under a
// shortened name): the callback that the program's holder app.dispatch4.TaskRunnable7 makes from
// an ad's interaction data. Nothing of the SDK is ever created, so it is never called.
package Ba;

public class i0_2 {
    public final String interactionDataJson;

    public i0_2(String interactionDataJson) {
        this.interactionDataJson = interactionDataJson;
    }
}
