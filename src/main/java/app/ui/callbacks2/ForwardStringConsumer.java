/*
 * Hands its fixed string to whatever Consumer it is given, so the argument must itself be a
 * Consumer.
 */
package app.ui.callbacks2;

import java.util.function.Consumer;

public final class ForwardStringConsumer implements Consumer {

    private final String text;

    public ForwardStringConsumer(String text) {
        this.text = text;
    }

    @Override
    public final void accept(Object target) {
        ((Consumer) target).accept(text);
    }
}
