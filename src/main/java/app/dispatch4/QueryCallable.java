/*
 * A Callable with two modes, fixed by which constructor is used. Mode 1 takes the WorkDatabase
 * from the q_2 owner, appends dao.c(workSpecId) results to the list given at construction, and
 * returns database.u().s(workSpecId). Mode 0 passes the owner, id and data to md_2.a.
 */
package app.dispatch4;

import androidx.work.impl.WorkDatabase;

import N2.q_2;
import V2.w_2;

import com.inmobi.media.L4_2;
import com.inmobi.media.md_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final int kind;
    public final Object data;
    public final Object owner;
    public final String workSpecId;

    public QueryCallable(final md_2 owner, final String workSpecId, final L4_2 data) {
        this.kind = 0;
        this.owner = owner;
        this.workSpecId = workSpecId;
        this.data = data;
    }

    public QueryCallable(final q_2 owner, final ArrayList data, final String workSpecId) {
        this.kind = 1;
        this.owner = owner;
        this.data = data;
        this.workSpecId = workSpecId;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            default: {
                final WorkDatabase database = ((q_2)this.owner).e;
                final w_2 dao = database.v();
                final String workSpecId = this.workSpecId;
                final ArrayList<String> list = (ArrayList<String>)this.data;
                // The caller's list is filled in place, so the caller sees the added entries after
                // call returns.
                list.addAll(dao.c(workSpecId));
                return database.u().s(workSpecId);
            }
            case 0: {
                return md_2.a((md_2)this.owner, this.workSpecId, (L4_2)this.data);
            }
        }
    }
}
