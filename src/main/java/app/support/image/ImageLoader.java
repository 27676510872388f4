/*
 * Two static pass-throughs to Glide.with, one for a Context and one for a Fragment. Each returns
 * Glide's RequestManager, on which callers chain load, placeholder and into.
 */
package app.support.image;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's one entry to image loading: Glide, bound to the caller's lifecycle.
 */
public class ImageLoader {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }
}
