/*
 * Holds a context, an int source and a string key given at construction. Its static helper draws a
 * random subset of ResultCard items from a list.
 */
package taskresult;

import android.content.Context;

import app.lifecycle2.Logger2;

import model.ResultCard;

import java.util.ArrayList;
import java.util.Random;

public final class TaskResultItemFactory {
    public final Context context;
    public final int source;
    public final String adPresenterKey;

    static {
        Logger2.forClass(TaskResultItemFactory.class);
    }

    public TaskResultItemFactory(Context context, int n, String string2) {
        this.context = context;
        source = n;
        adPresenterKey = string2;
    }

    // Moves up to maxCount randomly chosen items out of list into the returned list.
    public static ArrayList pickRandom(int maxCount, ArrayList list) {
        ArrayList<ResultCard> arrayList = new ArrayList<ResultCard>();
        // With more items than maxCount, each draw removes its pick, so no card is chosen twice;
        // for example, 5 items and maxCount 3 leave 2 in list. Otherwise every item is copied and
        // list stays unchanged.
        if (list.size() > maxCount) {
            Random rand = new Random();
            for (int j = 0; j < maxCount; ++j) {
                int index = rand.nextInt(list.size());
                arrayList.add((ResultCard) list.get(index));
                list.remove(index);
            }
        } else {
            arrayList.addAll(list);
        }
        return arrayList;
    }
}
