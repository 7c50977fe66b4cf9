/*
 * Runnable that keeps a server, user, secret and folder from its constructor. When run, it inserts
 * them as one SMB row through the owner activity's BookmarkDatabase, passing each value unchanged.
 */
package app.callbacks2;

import app.database3.BookmarkDatabase;

import com.jalnolin.activities.LegacyMainActivity;

public final class SmbLoginTask implements Runnable {
  public final LegacyMainActivity owner;
  
  public final String server;
  
  public final String user;
  
  public final String secret;
  
  public final String folder;
  
  public SmbLoginTask(LegacyMainActivity owner, String server, String user, String secret, String folder) {
    this.owner = owner;
    this.server = server;
    this.user = user;
    this.secret = secret;
    this.folder = folder;
  }
  
  @Override
  public final void run() {
    this.owner.database.insert(BookmarkDatabase.Table.SMB, this.server, this.user, this.secret, this.folder);
  }
}
