package dravovex;

import app.lifecycle2.Logger2;

/**
 * What invalid traffic prevention keeps of the last ad impression: its id and how often it was
 * clicked (AdDirector counts the clicks and reports an ad clicked too often).
 */
public final class InvalidTrafficRecord {
  public String lastImpressionId;
  public int clickCount;

  public static final Logger2 logger = new Logger2("InvalidTrafficPrevention");
}
