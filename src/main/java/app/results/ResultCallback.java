package app.results;

/** A result callback type that the merged holders implement; nothing calls a member of it. */
public interface ResultCallback {
}
