/*
 * Picks a random subset of result cards and holds the context and source that the result fragment
 * passes to each card's click handler.
 */
package taskresult;

import android.content.Context;

import java.util.ArrayList;
import java.util.Random;

import app.lifecycle2.Logger2;

import model.ResultCard;

public final class CardPicker {
    public final Context context;
    public final int source;

    static {
        Logger2.forClass(CardPicker.class);
    }

    public CardPicker(Context context, int source, String adPresenterKey) {
        this.context = context;
        this.source = source;
    }

    /** Takes up to {@code count} random cards out of {@code candidates}, removing the picked ones. */
    public static ArrayList<ResultCard> pickRandom(int count, ArrayList<ResultCard> candidates) {
        ArrayList<ResultCard> picked = new ArrayList<>();
        // Only a list longer than count is sampled; otherwise every candidate is copied in order
        // and the list itself is left unchanged.
        if (candidates.size() > count) {
            Random random = new Random();
            for (int index = 0; index < count; index++) {
                int nextInt = random.nextInt(candidates.size());
                picked.add(candidates.get(nextInt));
                // Removing each pick keeps later draws distinct; e.g. five cards with count 4
                // returns four and leaves one in the list.
                candidates.remove(nextInt);
            }
        } else {
            picked.addAll(candidates);
        }
        return picked;
    }
}
