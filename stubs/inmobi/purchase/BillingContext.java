// Stand-in for an InMobi SDK internal, under the name that the program's holder
// app.dispatch.BoundCallback gives it: the context its purchases-updated step carries. Nothing of
// the SDK is ever created; it holds nothing.
package purchase;

public class BillingContext {
}
