// Working replacement for PictureSelector 2.x PictureMimeType (not served): only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private static final int IMAGE = 1;

    public static int ofImage() {
        return IMAGE;
    }
}
