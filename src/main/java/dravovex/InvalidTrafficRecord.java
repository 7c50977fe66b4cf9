package dravovex;

import app.lifecycle2.Logger2;

/**
 * Plain holder of a user agent and a count, with no logic of its own.
 */
public final class InvalidTrafficRecord {
  public String userAgent;
  public int trafficCount;

  public static final Logger2 logger = new Logger2("InvalidTrafficPrevention");
}
