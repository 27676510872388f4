/*
 * List adapter that binds each application entry to a row. The entry's name goes into the title
 * text, and its logo is loaded with Glide into the rounded icon view.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.AppEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import app.config.ServerUrls;
import com.bumptech.glide.Glide;
import app.adapter.BaseViewHolder;

import java.util.List;

public class AppAdapter extends BaseQuickAdapter<AppEntity.AppEntityBody.AppEntityBodyList, BaseViewHolder> {

    public AppAdapter(int layoutResId, @Nullable List<AppEntity.AppEntityBody.AppEntityBodyList> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AppEntity.AppEntityBody.AppEntityBodyList item) {

        helper.setText(R.id.tv_title, item.getApplicationName());

        // The logo address is resourceUrl joined directly to getApplicationLogo(), and ic_launcher
        // is shown while loading and on failure; dontAnimate is also chained.
        Glide.with(mContext).load(ServerUrls.getInstance().resourceUrl + item.getApplicationLogo())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .dontAnimate()
                .into((RoundedImageView) helper.getView(R.id.iv_icon));
    }
}
