/*
 * Wraps a single result item list in a final field so it can be handed around as one object.
 */
package app.camera.callbacks;

import app.qrcode.callbacks.ResultItemList;

public final class ConfigHolder {
    public final ResultItemList config;

    public ConfigHolder(ResultItemList config) {
        this.config = config;
    }
}
