/*
 * List adapter for course detail entries: each bound row sets the entry's title text and loads its
 * thumbnail through the ImageLoader builder into the rounded image view. Binding happens in
 * convert, which the base adapter calls for each item it shows, so a recycled row is overwritten
 * with the new item's title and image.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.CourseDetailEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import app.config.ServerUrls;
import app.support.image.ImageLoader;
import app.adapter.BaseViewHolder;

import java.util.List;

public class CourseDetailAdapter extends BaseQuickAdapter<CourseDetailEntity.CourseDetailBean, BaseViewHolder> {

    public CourseDetailAdapter(int layoutResId, @Nullable List<CourseDetailEntity.CourseDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CourseDetailEntity.CourseDetailBean item) {

        helper.setText(R.id.tv_title, item.getTitle());

        // The thumbnail address is resourceUrl joined directly to getThumb() with no separator.
        // Unlike the course list, no .dontAnimate() call is chained here.
        ImageLoader.with(mContext)
                .load(ServerUrls.getInstance().resourceUrl + item.getThumb())
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .into((RoundedImageView) helper.getView(R.id.iv_course));

    }
}
