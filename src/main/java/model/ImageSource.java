package model;

import java.io.IOException;
import java.io.InputStream;

/**
 * A Glide model for an image that opens its own stream; model.ImageSourceLoader hands that stream
 * to Glide's decoders.
 */
public interface ImageSource {
    InputStream openStream() throws IOException;
}
