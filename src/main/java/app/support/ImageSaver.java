/*
 * Writes a bitmap as a JPEG to a fixed folder on external storage and asks the media scanner to
 * index it so it shows up in galleries.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

    public static boolean saveImageToStorage(Context mContext, Bitmap source) {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "QuickStores" + File.separator + "pay");
        if (!dir.exists()) dir.mkdirs();

        // Naming by the current millisecond keeps separate saves from overwriting each other.
        String filename = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, filename);

        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 60 of 100 trades detail for a smaller file.
            boolean compress = source.compress(Bitmap.CompressFormat.JPEG, 60, out);
            out.flush();
            out.close();
            Uri uri = Uri.fromFile(file);
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // The scan is requested even if compression failed, but true is returned only when
            // compress reported success; an IOException also gives false.
            if (compress) return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
