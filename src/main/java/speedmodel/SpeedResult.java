package speedmodel;

/**
 * What the speed test's address lookup found: the public IP address and its location code, as the
 * trace response's "ip" and "loc" lines give them; either is null when not found.
 */
public final class SpeedResult {
    public final String ip;
    public final String location;

    public SpeedResult(String ip, String location) {
        this.ip = ip;
        this.location = location;
    }
}
