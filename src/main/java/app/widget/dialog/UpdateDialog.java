/*
 * An update prompt that shows the title and content passed to its constructor. The close icon
 * calls listener.cancel. The update button swaps the buttons for a progress bar and percent label,
 * then calls listener.onUpdate. The caller then pushes progress through setProgress. The dialog
 * cannot be closed by back or an outside touch and never calls dismiss itself, so the listener
 * must close it.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravaro.beida.R;

import com.blankj.utilcode.util.ScreenUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 文件描述：更新版本抽离Dialog
 */
public class UpdateDialog extends AlertDialog {
    public TextView progressText;
    public ProgressBar progressBar;
    public Button confirmButton;
    public ImageView closeButton;
    public TextView titleView;
    public TextView contentView;

    public String title;
    public String content;

    /**
     * Optional; without it, close does nothing and update only switches to the progress view.
     */
    public UpdateListener listener;

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public interface UpdateListener {
        void cancel();

        void onUpdate();
    }

    /**
     * Title and content are held until initView writes them into the views; changing the fields
     * later does not update the text.
     */
    public UpdateDialog(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_update);
        initView();
    }

    public void initView() {
        progressText = findViewById(R.id.tvProgress);
        progressBar = findViewById(R.id.progressBar);
        confirmButton = findViewById(R.id.btnUpdate);
        closeButton = findViewById(R.id.ivClose);
        titleView = findViewById(R.id.tvTitle);
        contentView = findViewById(R.id.tvContent);
        titleView.setText(title);
        contentView.setText(content);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not dismiss itself here; listener.cancel must do it.
                if (listener != null) {
                    listener.cancel();
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding both buttons stops a second update request and leaves the user no way out
                // while the update runs.
                confirmButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onUpdate();
                }
            }
        });
    }

    public void setProgress(int progress) {
        // progressBar is null until onCreate runs, so earlier calls are ignored.
        if (progressBar != null) {
            progressBar.setProgress(progress);
            // The "0%" pattern multiplies by 100, so progress 45 becomes 0.45 and shows as "45%".
            // The label assumes a 0 to 100 scale whatever the bar's maximum is.
            DecimalFormat percentFormat = new DecimalFormat("0%");
            percentFormat.setRoundingMode(RoundingMode.HALF_UP);
            progressText.setText(percentFormat.format(progress / 100f));
        }
    }
}
