package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.AppEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import app.config.ServerUrls;
import d.e.a.c_2;
import app.adapter.a_2;

import java.util.List;

public class AppAdapter extends BaseQuickAdapter<AppEntity.AppEntityBody.AppEntityBodyList, a_2> {

    public AppAdapter(int layoutResId, @Nullable List<AppEntity.AppEntityBody.AppEntityBodyList> data) {
        super(layoutResId, data);
    }

    @Override
    public void a(a_2 helper, AppEntity.AppEntityBody.AppEntityBodyList item) {

        helper.setText(R.id.tv_title, item.getApplicationName());

        // The item supplies only a path, and the full address is resourceUrl followed directly by
        // it. No separator is added, so any slash must come from one of the two parts.
        c_2.d(w).a(ServerUrls.getInstance().resourceUrl + item.getApplicationLogo())
                .c(R.mipmap.ic_launcher)
                .a(R.mipmap.ic_launcher)
                .b()
                .a((RoundedImageView) helper.getView(R.id.iv_icon));
    }
}
