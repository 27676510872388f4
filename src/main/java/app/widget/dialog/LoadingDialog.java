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

import d.d.a.a.l_2;
import d.e.a.c_2;
import d.e.a.i_2;
import d.e.a.s.d_2;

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
        // Back press and outside touches cannot close it; it must be dismissed in code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        window.setDimAmount(0);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (l_2.a() * 0.8);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        loadingImage = findViewById(R.id.iv);

        // The current time changes on every onCreate, so this value never matches the one from an
        // earlier dialog.
        d_2 signature = new d_2(Long.valueOf(System.currentTimeMillis()));
        ((i_2) c_2.d(getContext()).d().a(Integer.valueOf(R.mipmap.icon_loading)).a(signature)).a(loadingImage);
    }
}
