// Stand-in for an outside SDK's text node (under the lost name that the program's helper
// app.callback2.ActionRouter.resolveByName gives it; the names do not tell its product): made from a
// client id and normalised. Nothing calls the helper, so none is made; normalize gives the node as is.
package text;

public class TextNode {
    public final String value;

    public TextNode(String value) {
        this.value = value;
    }

    public TextNode normalize() {
        return this;
    }
}
