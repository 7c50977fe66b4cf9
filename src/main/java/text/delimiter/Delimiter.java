/*
 * Immutable value that wraps a delimiter string, with equality and hash code taken from that
 * string. EMPTY holds the empty string, which toString prints as "delimiter: auto". Any other
 * value prints each character in hex; for example, a comma followed by a tab gives "delimiter:
 * 0x2c 0x9".
 */
package text.delimiter;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

public final class Delimiter {

  public static final Delimiter EMPTY;

  /**
   * A null value makes equals, hashCode and toString throw NullPointerException.
   */
  public final String value;

  static {

    // Writes the platform line separator; the result is not used
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    PrintWriter printWriter = new PrintWriter(byteArrayOutputStream, true);
    printWriter.println();

    // convert to string
    String newLine = new String(byteArrayOutputStream.toByteArray());

    EMPTY = new Delimiter("");
  }

  public Delimiter(String value) {
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof Delimiter)) {
      return false;
    }

    Delimiter otherInput = (Delimiter) o;

    return this.value.equals(otherInput.value);
  }

  @Override
  public int hashCode() {
    return this.value.hashCode();
  }

  @Override
  public String toString() {
    if (this.value.length() == 0) {
      return "delimiter: auto";
    } else {
      StringBuilder sb = new StringBuilder();
      sb.append("delimiter:");
      for (int i = 0; i < this.value.length(); ++i) {
        // Each char is printed as hex without zero padding, so a tab shows as 0x9 rather than
        // 0x09.
        sb.append(" 0x").append(Integer.toHexString(this.value.charAt(i)));
      }
      return sb.toString();
    }
  }

}
