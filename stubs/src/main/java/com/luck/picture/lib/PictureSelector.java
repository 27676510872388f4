// Working replacement for PictureSelector 2.x PictureSelector (not served): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands the pick to the system's own picker (forResult) and turns what it returns into
 * LocalMedia: each picked Uri is copied into the cache dir, and compressed to a JPEG beside it
 * when the request asked for compression and the file is over the minimum size.
 */
public final class PictureSelector {

    private static Context appContext;
    private static PictureSelectionModel lastRequest;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    static void requested(PictureSelectionModel request, Activity activity) {
        appContext = activity.getApplicationContext();
        lastRequest = request;
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        // Results follow the options of the last forResult, whatever request code it used, and
        // before any forResult the list is always empty.
        if (data == null || appContext == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        String suffix = lastRequest == null ? ".jpeg" : lastRequest.suffix;
        // Copying and compressing run on the calling thread, usually the main thread in
        // onActivityResult, unlike PictureSelector, which finishes this work in its own screen
        // before it returns.
        for (int i = 0; i < uris.size(); i++) {
            File copy = new File(appContext.getCacheDir(), "picture_" + System.currentTimeMillis() + "_" + i + suffix);
            try (InputStream in = appContext.getContentResolver().openInputStream(uris.get(i))) {
                if (in == null) {
                    continue;
                }
                try (OutputStream out = new FileOutputStream(copy)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } catch (IOException e) {
                continue;
            }
            result.add(new LocalMedia(copy.getPath(), compress(copy)));
        }
        return result;
    }

    /** Path of a JPEG copy of file at quality 80, or null when none is wanted or it can't be made. */
    private static String compress(File file) {
        if (lastRequest == null || !lastRequest.compress || file.length() <= lastRequest.minimumCompressSize * 1024L) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            return null;
        }
        File out = new File(file.getParentFile(), "compress_" + file.getName() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream) ? out.getPath() : null;
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
