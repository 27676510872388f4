package app.ui.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.ConfigEntity;

import app.config.ServerUrls;
import d.e.a.c_2;
import app.adapter.a_2;

import java.util.List;

public class PayMethodAdapter extends BaseQuickAdapter<ConfigEntity.ConfigListBean.ConfigBean, a_2> {

    public PayMethodAdapter(int layoutResId, @Nullable List<ConfigEntity.ConfigListBean.ConfigBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void a(a_2 helper, ConfigEntity.ConfigListBean.ConfigBean item) {

        helper.setText(R.id.tvPayName, item.getDictionaryName());
        ImageView imgIcon = helper.getView(R.id.imgIcon);
        // The icon address is resourceUrl plus getIconUrl(), with no other calls chained before
        // the target.
        c_2.d(w).a(ServerUrls.getInstance().resourceUrl + item.getIconUrl()).a(imgIcon);
        CheckBox cbCheck = helper.getView(R.id.cbCheck);
        // The check state comes only from the item and is set on every bind, so a recycled row
        // never shows another item's state.
        cbCheck.setChecked(item.isCheck());

    }
}
