package app.mediainfo;

import java.util.ArrayList;

/** The image urls that the page script found on one page. */
public class ImageListResult {
    public String pageUrl;
    public String title;
    public ArrayList<String> images = new ArrayList<>();
}
