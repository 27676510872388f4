package com.bravaro.beida.business.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.bravaro.beida.R;

/**
 * Binds the two fields and the click listener to the target. unbind reverses all three.
 */
public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    public View view7f0901ec;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'", BottomNavigationBar.class);
        view = Utils.findRequiredView(source, R.id.iv_btn_custom_service, "field 'iv_btn_custom_service' and method 'btnClick'");
        target.iv_btn_custom_service = Utils.castView(view, R.id.iv_btn_custom_service, "field 'iv_btn_custom_service'", ImageView.class);
        // The view is kept so unbind can remove its click listener after the target fields are
        // nulled.
        view7f0901ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomNavigationBar = null;
        target.iv_btn_custom_service = null;

        view7f0901ec.setOnClickListener(null);
        view7f0901ec = null;
    }
}
