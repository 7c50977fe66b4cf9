/*
 * Abstract subclass that passes its connection and charset unchanged to se0.a_2.
 */
package te0;

import java.nio.charset.Charset;

public abstract class a_2 extends se0.a_2 {

    public a_2(re0.a_2 connection, Charset charset) {
        super(connection, charset);
    }
}
