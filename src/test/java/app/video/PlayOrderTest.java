package app.video;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import app.player.PlaybackQueue;

// The player's shuffled order follows the playlist when the list it plays is swapped for a longer
// or a shorter one, as the floating window does when it takes another list on.
public class PlayOrderTest {

    @Test
    public void shuffledOrderHoldsEveryIndexOfTheNewList() {
        PlayOrder order = new PlayOrder(RepeatMode.RANDOM);
        order.setSize(2);
        order.setSize(4);
        assertEquals(Arrays.asList(0, 1, 2, 3), sorted(order.order));
        order.setSize(1);
        assertEquals(Collections.singletonList(0), sorted(order.order));
    }

    @Test
    public void playbackQueueOrderHoldsEveryIndexOfTheNewList() {
        PlaybackQueue queue = new PlaybackQueue(app.player.RepeatMode.RANDOM);
        queue.setSize(2);
        queue.setSize(4);
        assertEquals(Arrays.asList(0, 1, 2, 3), sorted(queue.order));
        queue.setSize(1);
        assertEquals(Collections.singletonList(0), sorted(queue.order));
    }

    private static List<Object> sorted(List<?> order) {
        List<Object> copy = new ArrayList<>(order);
        copy.sort(null);
        return copy;
    }
}
