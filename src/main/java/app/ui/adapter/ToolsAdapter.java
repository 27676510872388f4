/*
 * Tools grid adapter whose rows show only an image. Each entry's tool image is loaded through the
 * ImageLoader builder into the rounded riv_tools view, with no text bound and dontAnimate chained.
 * Each bind starts the load again for the row's current item.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.ToolsEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import app.config.ServerUrls;
import app.support.image.ImageLoader;
import app.adapter.BaseViewHolder;

import java.util.List;

public class ToolsAdapter extends BaseQuickAdapter<ToolsEntity.ToolsBean, BaseViewHolder> {

    public ToolsAdapter(int layoutResId, @Nullable List<ToolsEntity.ToolsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ToolsEntity.ToolsBean item) {

        // The image address is resourceUrl joined directly to getToolImage(). ic_empty goes to
        // both the .placeholder and .error calls.
        ImageLoader.with(mContext)
                .load(ServerUrls.getInstance().resourceUrl + item.getToolImage())
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .dontAnimate()
                .into((RoundedImageView) helper.getView(R.id.riv_tools));
    }
}
