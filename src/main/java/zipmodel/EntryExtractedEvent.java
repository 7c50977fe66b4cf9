package zipmodel;

/**
 * EventBus event that the decompress task posts once for each zip entry it writes or creates.
 */
public final class EntryExtractedEvent {
}
