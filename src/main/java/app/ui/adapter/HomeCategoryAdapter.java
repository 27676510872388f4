/*
 * Home category grid adapter that sets each category's name and picks its icon. The entry with id
 * 0 gets a bundled mipmap, and every other entry gets a network image loaded through the
 * ImageLoader builder.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.HomeCategoryEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import app.config.ServerUrls;
import app.support.image.ImageLoader;
import app.adapter.BaseViewHolder;

import java.util.List;

public class HomeCategoryAdapter extends BaseQuickAdapter<HomeCategoryEntity.HomeCategoryBean, BaseViewHolder> {

    public HomeCategoryAdapter(int layoutResId, @Nullable List<HomeCategoryEntity.HomeCategoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeCategoryEntity.HomeCategoryBean item) {

        helper.setText(R.id.tv_title, item.getCategoryName());

        // Id 0 is shown with the ic_more_categories mipmap and starts no network load. Any other
        // id, for example 7, loads resourceUrl plus getCategoryImgUrl(), with ic_launcher shown
        // while loading and on failure.
        if (item.getId() == 0) {
            ((RoundedImageView) helper.getView(R.id.iv_icon)).setImageResource(R.mipmap.ic_more_categories);
        } else {
            ImageLoader.with(mContext)
                    .load(ServerUrls.getInstance().resourceUrl + item.getCategoryImgUrl())
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .dontAnimate()
                    .into((RoundedImageView) helper.getView(R.id.iv_icon));
        }

    }
}
