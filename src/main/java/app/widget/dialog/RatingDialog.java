/*
 * A rating dialog with a star bar and a text box, sized to 80% of the screen width and centred.
 * Submitting shows the rating in a toast, hides the keyboard and dismisses the dialog. Only the
 * rating value is reported; the text box is read only to hide its keyboard. Touching the stars
 * also hides the keyboard, so it does not cover the bar.
 */
package app.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.annotation.NonNull;

import com.bravaro.beida.R;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 文件描述：自定义评分Dialog
 */
public class RatingDialog extends AlertDialog {
    public RatingBar ratingBar;
    public EditText contentEdit;

    public RatingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_evaluate);
        // The view lookups must follow setContentView, or they return null.
        ratingBar = findViewById(R.id.ratingBar);
        contentEdit = findViewById(R.id.edtContent);
        // Only outside touches are blocked; back still cancels because cancelable is left at its
        // default.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        // AlertDialog may set this flag when its content has no text field. Clearing it lets the
        // EditText open the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 80% of the value from ScreenUtils.getScreenWidth(): 1080 gives 864.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        //确定评价
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getRating returns a float, so 4 stars shows as "评分：4.0".
                String ratingTips = "评分：" + ratingBar.getRating();
                ToastUtils.showLong(ratingTips);
                // The keyboard is hidden before dismiss so it does not stay on screen after the
                // dialog closes.
                KeyboardUtils.hideSoftInput(contentEdit);
                dismiss();
            }
        });
        //监听星星点击动作
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // fromUser is ignored, so a rating set from code also hides the keyboard.
                KeyboardUtils.hideSoftInput(contentEdit);
            }
        });
    }
}
