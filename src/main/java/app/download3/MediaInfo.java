package app.download3;

import watermark.WatermarkType;

    /**
     * A plain field holder. folder starts as WatermarkType.Unknown, and every other field starts
     * at its Java default.
     */
    public final class MediaInfo {

        public String title;
        public String url;
        public String path;
        public String mimeType;
        public String referrer;
        public String userAgent;
        public int status;
        public String cookie;
        public String thumbnailPath;
        public long size;
        public String fileName;
        public String album;
        public String artist;
        public long dateAdded;
        public boolean selected;
        public String checksum;
        public String data;
        public WatermarkType folder = WatermarkType.Unknown;
    }
