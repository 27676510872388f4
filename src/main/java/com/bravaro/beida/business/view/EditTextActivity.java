/*
 * Needs no presenter or network. Its only state is the EditText, which is read once when confirm
 * is tapped.
 */
package com.bravaro.beida.business.view;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravaro.beida.R;

import app.base.BaseActivity;
import app.mvp.presenter.Presenter;

import java.util.ArrayList;

/**
 * Edits one text value: extra "EXTRA_KEY_TITLE" is the title, "EXTRA_KEY_VALUE" the starting text.
 * The confirm button returns RESULT_OK with "EXTRA_KEY_RESULT_VALUE"; back returns no result.
 */
public class EditTextActivity extends BaseActivity {

    public EditText etContent;
    public Button btnConfirm;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public ArrayList<String> getRequestTags() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_text;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("EXTRA_KEY_TITLE"));
        findViewById(R.id.iv_right).setVisibility(View.GONE);
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        etContent = findViewById(R.id.et_content);
        btnConfirm = findViewById(R.id.btn_confirm);
        String value = getIntent().getStringExtra("EXTRA_KEY_VALUE");
        // A missing value leaves the field empty. A value that is present is shown with the cursor
        // after its last character.
        if (value != null) {
            etContent.setText(value);
            etContent.setSelection(value.length());
        }
        btnConfirm.setOnClickListener(v -> {
            Intent data = new Intent();
            // The text is trimmed, so " abc " returns "abc" and a field of only spaces returns an
            // empty string.
            data.putExtra("EXTRA_KEY_RESULT_VALUE", etContent.getText().toString().trim());
            // The result is set before finish, so the calling screen receives it.
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
