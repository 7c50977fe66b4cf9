package app.database3;

import app.vault.transfer.CloudProvider;

/**
 * One row of the cloud table: _id, the service (stored by CloudProvider ordinal) and the
 * persisted account state.
 */
public final class CloudRecord {
    public int id;
    public CloudProvider provider;
    public String persist;

    public CloudRecord() {
    }

    public CloudRecord(CloudProvider provider, String persist) {
        this.provider = provider;
        this.persist = persist;
    }

    /** The persisted account state, read by the cloud sync task. */
    public String getPayload() {
        return persist;
    }
}
