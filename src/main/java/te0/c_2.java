/*
 * Channel that registers itself with its connection when built and can send a single "exec"
 * request. When it receives an error, it fans that error out to its pending listeners before
 * shutting down.
 */
package te0;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import qe0.l_2;
import qe0.o_2;

import xe0.i_2;

public final class c_2 extends a_2 {

    public volatile Integer s;
    public boolean t;
    public final se0.c_2 r;

    /**
     * The constructor logs e and f, stores this object in connection.f under key f, and builds r
     * from this object, c and n.
     */
    public c_2(re0.c_2 connection, Charset charset) {
        super(connection, charset);
        connection.a.h(e, f, "Attaching `{}` channel (#{})");
        connection.f.put(f, this);
        r = new se0.c_2(this, c, n);
    }

    /**
     * The error goes to r first, then to k and l, to every element of i, to o and to q when q is
     * non-null. Only after all of these does h() run.
     */
    @Override
    public final void a(l_2 error) {
        r.a(error);
        Integer id = f;
        String description = error.toString();
        b.h(id, description, "Channel #{} got notified of {}");

        // Pass the error on to every waiting event and stream, then finish the channel.
        ne0.a_2[] events = {k, l};
        for (int index = 0; index < 2; index++) {
            events[index].a.b(error);
        }

        Iterator iterator = this.i.iterator();
        while (iterator.hasNext()) {
            ((ne0.a_2) iterator.next()).a.b(error);
        }

        o.a(error);
        se0.d_2 out = this.q;
        if (out != null) {
            out.a(error);
        }
        h();
    }

    /**
     * The command is encoded with h and sent as an "exec" request, and the call blocks for up to
     * the connection's l milliseconds.
     */
    public final c_2 q(String command) throws re0.b_2, i_2 {
        // Only one exec is allowed per channel: once t is true, every later call throws o_2.
        if (t) {
            throw new o_2("This session channel is all used up");
        }
        b.q(command, "Will request to exec `{}`");
        qe0.b_2.b_3 buffer = new qe0.b_2.b_3();
        buffer.m(command, h);
        ne0.a_2 response = l("exec", buffer);
        long timeout = ((re0.c_2) d).l;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        response.a(timeout);
        // t is set only after the wait returns, so a request that throws while waiting leaves the
        // channel usable for another try.
        t = true;
        return this;
    }
}
