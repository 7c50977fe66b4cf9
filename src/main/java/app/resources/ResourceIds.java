/*
 * Seven constant arrays of attribute resource ids, sized from two to nineteen entries, each listed
 * in ascending order with no repeated id.
 */
package app.resources;

/** Attribute resource id arrays. */
public final class ResourceIds
{
  /**
   * Six ids; an entry's index is its position, so inserting or reordering entries shifts the index
   * of every later one.
   */
  public final static int[] attrIdsA = {
    2130970027,
    2130970029,
    2130970030,
    2130970031,
    2130970032,
    2130970033,
  };

  public final static int[] attrIdsB = {
    2130969049,
    2130969050,
    2130969172,
    2130969174,
    2130969179,
    2130969183,
  };

  public final static int[] attrIdsC = {
    2130969250,
    2130969251,
    2130969273,
    2130969275,
    2130969276,
    2130969277,
    2130969278,
    2130969279,
    2130969280,
    2130969281,
    2130969282,
  };

  public final static int[] attrIdsD = {
    2130969292,
    2130969293,
  };

  /**
   * The longest array, with nineteen ids.
   */
  public final static int[] attrIdsE = {
    2130968940,
    2130969718,
    2130969804,
    2130969857,
    2130969858,
    2130969859,
    2130969860,
    2130969861,
    2130969862,
    2130969863,
    2130969864,
    2130969865,
    2130969866,
    2130969867,
    2130969868,
    2130969869,
    2130969870,
    2130970051,
    2130970293,
  };

  /**
   * Ten ids; the last eight are consecutive values.
   */
  public final static int[] attrIdsF = {
    2130969703,
    2130969978,
    2130969986,
    2130969987,
    2130969988,
    2130969989,
    2130969990,
    2130969991,
    2130969992,
    2130969993,
  };
  public final static int[] attrIdsG = {
    2130969252,
    2130969267,
    2130969287,
    2130969288,
    2130969289,
    2130969290,
    2130969291,
  };
}
