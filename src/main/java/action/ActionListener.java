package action;

/** A listener type that the merged holders implement; nothing calls a member of it. */
public interface ActionListener {
}
