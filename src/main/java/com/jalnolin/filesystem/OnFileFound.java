package com.jalnolin.filesystem;

/** Told of each file that a listing finds. */
public interface OnFileFound {
    void onFileFound(HybridFileParcelable file);
}
