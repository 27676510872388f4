// Working replacement for PictureSelector 2.x LocalMedia (not served): only the members this app calls.
package com.luck.picture.lib.entity;

/** A picked file: its copy in the cache dir, and the compressed copy when one was made. */
public class LocalMedia {

    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    /**
     * Read from compressPath here; PictureSelector keeps a separate compressed flag.
     */
    public boolean isCompressed() {
        return compressPath != null;
    }
}
