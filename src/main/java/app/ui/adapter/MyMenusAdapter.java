/*
 * Menu grid adapter that binds each entry's tool title to the title text. It then loads the
 * entry's tool image with Glide into the rounded icon view, with dontAnimate chained. Both are set
 * again on every bind, so a recycled row shows only the new entry, and no state is kept between
 * rows.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.MyMenusEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import app.config.ServerUrls;
import com.bumptech.glide.Glide;
import app.adapter.BaseViewHolder;

import java.util.List;

public class MyMenusAdapter extends BaseQuickAdapter<MyMenusEntity.MyMenusBean, BaseViewHolder> {


    public MyMenusAdapter(int layoutResId, @Nullable List<MyMenusEntity.MyMenusBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MyMenusEntity.MyMenusBean item) {

        helper.setText(R.id.tv_title, item.getToolTitle());

        // The icon address is resourceUrl joined directly to getToolImage(). ic_launcher is passed
        // to both the .placeholder and .error calls.
        Glide.with(mContext).load(ServerUrls.getInstance().resourceUrl + item.getToolImage())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .dontAnimate()
                .into((RoundedImageView) helper.getView(R.id.iv_icon));

    }

}
