package app.cast.dlna;

/**
 * A listener of a cast session's service.CastService: CastPlayPresenter makes one for each device
 * detection and adds it to the new service's listeners. Written from that one caller; the service
 * only keeps its listeners (and clears them on shutdown), so nothing is called on it.
 */
public final class ServerCallback {
}
