/*
 * Payment method list adapter that binds each config entry's dictionary name, loads its icon with
 * Glide and sets its checkbox from the item's check flag.
 */
package app.ui.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.ConfigEntity;

import app.config.ServerUrls;
import com.bumptech.glide.Glide;
import app.adapter.BaseViewHolder;

import java.util.List;

public class PayMethodAdapter extends BaseQuickAdapter<ConfigEntity.ConfigListBean.ConfigBean, BaseViewHolder> {

    public PayMethodAdapter(int layoutResId, @Nullable List<ConfigEntity.ConfigListBean.ConfigBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ConfigEntity.ConfigListBean.ConfigBean item) {

        helper.setText(R.id.tvPayName, item.getDictionaryName());
        ImageView imgIcon = helper.getView(R.id.imgIcon);
        // The icon address is resourceUrl joined directly to getIconUrl(), with no placeholder or
        // error image chained.
        Glide.with(mContext).load(ServerUrls.getInstance().resourceUrl + item.getIconUrl()).into(imgIcon);
        CheckBox cbCheck = helper.getView(R.id.cbCheck);
        // The checked state comes only from isCheck() at bind time, so changing the selection
        // means updating the item data and rebinding.
        cbCheck.setChecked(item.isCheck());

    }
}
