/*
 * Plugs the app's Glide-backed loader into the banner library, which calls displayImage for each
 * slide with its path object. The same drawable serves as the placeholder while loading and as the
 * image on failure.
 */
package app.shop.main.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.bravaro.beida.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the home banner's images (full URLs) through Glide.
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        app.support.image.ImageLoader.with(context).load(path).placeholder(R.drawable.icon_banner_bg)
                .error(R.drawable.icon_banner_bg).into(imageView);
    }
}
