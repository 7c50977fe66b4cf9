/*
 * Abstract named field with a required flag, whose subclasses implement read from an SSH client
 * and write to an SFTP client, both able to throw IOException.
 */
package sftp.protocol;

import androidx.annotation.NonNull;

import net.schmizz.sshj.SSHClient;
import net.schmizz.sshj.sftp.SFTPClient;

import java.io.IOException;

public abstract class FieldAdapter {

    public final String name;
    public final boolean required;

    public FieldAdapter(@NonNull String name) {
        // The one-argument form leaves the field not required.
        this(name, false);
    }

    public FieldAdapter(@NonNull String name, boolean required) {
        this.name = name;
        this.required = required;
    }

    public abstract Object read(@NonNull SSHClient buffer) throws IOException;

    public abstract Object write(@NonNull SFTPClient message) throws IOException;
}
