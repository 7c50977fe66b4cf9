package app.vault.category;

/**
 * The kinds of file that the vault sorts its files into; All stands for no filter.
 */
public enum FileCategory {
    All,
    Video,
    Image,
    Audio,
    Document,
    Others
}
