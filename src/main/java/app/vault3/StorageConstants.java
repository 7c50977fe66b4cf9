/*
 * Holds a zero constant and a private copy of Logger2's tag.
 */
package app.vault3;

import app.lifecycle2.Logger2;

public final class StorageConstants {
   public static final int ZERO = 0;
   private static final String LOGGER_TAG = Logger2.TAG;
}
