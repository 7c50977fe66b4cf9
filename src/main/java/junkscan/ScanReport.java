package junkscan;

/**
 * A part of the junk scan that MainApplication registers with the logger; the code uses no other
 * member of it.
 */
public final class ScanReport {
}
