package network;

/** The error that a failed request hands to client.RequestCallback; nothing reads a member of it. */
public class RequestError {
}
