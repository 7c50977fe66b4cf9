package downloadmodel;

/**
 * The kind of media a found item or download holds.
 */
public enum MediaType {
    Video,
    Image,
    Other,
    Unknown
}
