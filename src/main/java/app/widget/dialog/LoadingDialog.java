/*
 * A loading dialog that shows an animated GIF. It takes 80% of the screen width, has a transparent
 * background and does not dim what lies behind it. Back and touches outside are both disabled, so
 * it closes only when the caller calls dismiss. Glide loads the GIF into the image view each time
 * onCreate runs.
 */
package app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bravaro.beida.R;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

/**
 * 文件描述：新进开店Loading
 */
public class LoadingDialog extends Dialog {
    public ImageView loadingImage;

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_store);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        window.setDimAmount(0);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is set in pixels from the screen width; the height stays as the layout gives
        // it.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        loadingImage = findViewById(R.id.iv);

        // The key changes on each creation, so Glide does not match cache entries from earlier
        // loads.
        ObjectKey signature = new ObjectKey(System.currentTimeMillis());
        Glide.with(getContext()).asGif().load(R.mipmap.icon_loading).signature(signature).into(loadingImage);
    }
}
