package media;

/**
 * A Glide model for the cover picture embedded in a media file (an audio file's album art, a
 * video's cover); media.MediaCoverLoader reads it from the file at getPath().
 */
public interface MediaCover {
    String getPath();
}
