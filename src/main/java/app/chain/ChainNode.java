package app.chain;

/** A node of a chain: its builder appends further nodes after it. */
public interface ChainNode {
    ChainNode toBuilder();

    ChainNode append(ChainNode next);
}
