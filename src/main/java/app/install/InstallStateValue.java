/*
 * Holds one snapshot of an install's status, download progress, error code and package name, and
 * answers InstallState's accessors from those final fields. Equality and hashing use all five
 * fields. equals accepts any InstallState by comparing through the accessors, so another
 * implementation with the same values counts as equal.
 */
package app.install;

import app.callback.StringUtils;

import com.google.android.play.core.install.InstallState;

public final class InstallStateValue extends InstallState {
  public final int installStatus;
  public final long bytesDownloaded;
  public final long totalBytesToDownload;
  public final int installErrorCode;
  public final String packageName;

  public InstallStateValue(
      int installStatus,
      long bytesDownloaded,
      long totalBytesToDownload,
      int installErrorCode,
      String packageName) {
    this.installStatus = installStatus;
    this.bytesDownloaded = bytesDownloaded;
    this.totalBytesToDownload = totalBytesToDownload;
    this.installErrorCode = installErrorCode;
    // A null package name is rejected here so that equals and hashCode can call methods on it
    // without checks.
    if (packageName == null) {
      throw new NullPointerException("Null packageName");
    } else {
      this.packageName = packageName;
    }
  }

  /**
   * The accessors map as follows: a is bytesDownloaded, b is installErrorCode, c is installStatus,
   * d is packageName and e is totalBytesToDownload.
   */
  @Override
  public final long a() {
    return this.bytesDownloaded;
  }

  @Override
  public final int b() {
    return this.installErrorCode;
  }

  @Override
  public final int c() {
    return this.installStatus;
  }

  @Override
  public final String d() {
    return this.packageName;
  }

  @Override
  public final long e() {
    return this.totalBytesToDownload;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    } else {
      if (other instanceof InstallState) {
        InstallState state = (InstallState) other;
        if (this.installStatus == state.c() && this.bytesDownloaded == state.a() && this.totalBytesToDownload == state.e() && this.installErrorCode == state.b() && this.packageName.equals(state.d())) {
          return true;
        }
      }

      return false;
    }
  }

  @Override
  public final int hashCode() {
    int multiplier = 1000003;
    // Each field is folded in by multiplying by 1000003 and xoring, starting from installStatus
    // xor 1000003.
    int statusHash = this.installStatus ^ 1000003;
    long value = this.bytesDownloaded;
    // A long is folded to an int by xoring its high 32 bits into the low ones before the cast.
    int downloadedHash = (int) (value ^ value >>> 32);
    value = this.totalBytesToDownload;
    int totalHash = (int) (value ^ value >>> 32);
    int errorCode = this.installErrorCode;
    int nameHash = this.packageName.hashCode();
    return ((((statusHash * multiplier ^ downloadedHash) * multiplier ^ totalHash) * multiplier ^ errorCode) * multiplier ^ nameHash);
  }

  @Override
  public final String toString() {
    int status = this.installStatus;
    long downloaded = this.bytesDownloaded;
    long total = this.totalBytesToDownload;
    int errorCode = this.installErrorCode;
    String name = this.packageName;
    StringBuilder builder = new StringBuilder();
    builder.append("InstallState");
    builder.append("{");
    builder.append("installStatus=");
    builder.append(status);
    builder.append(", ");
    builder.append("bytesDownloaded=");
    builder.append(downloaded);
    builder.append(", ");
    builder.append("totalBytesToDownload=");
    builder.append(total);
    builder.append(", ");
    builder.append("installErrorCode=");
    builder.append(errorCode);
    builder.append(", ");
    builder.append("packageName=");
    // The builder holds InstallState{ followed by each field as name=value separated by commas;
    // the package name and closing brace are handed to StringUtils.appendAndClose.
    return StringUtils.appendAndClose(builder, name, "}");
  }
}
