package app.order;

/**
 * A group of entries, each wrapping an item that carries its place in the group's order.
 */
public final class OrderedGroup {

    public static final class Item {
        public int order;
    }

    public static final class Entry {
        public final Item item;

        public Entry(Item item) {
            this.item = item;
        }
    }
}
