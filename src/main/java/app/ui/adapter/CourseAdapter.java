/*
 * List adapter for course rows. Each row shows the course's type name as its title and loads the
 * course icon through the ImageLoader builder into a rounded image view. The same chained calls
 * run again every time a row is bound or recycled.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.CourseBean;
import com.makeramen.roundedimageview.RoundedImageView;

import app.config.ServerUrls;
import app.support.image.ImageLoader;
import app.adapter.BaseViewHolder;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    public CourseAdapter(int layoutResId, @Nullable List<CourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CourseBean item) {

        // The title comes from getTypeName(), not from a course name field.
        helper.setText(R.id.tv_title, item.getTypeName());

        // The icon address is resourceUrl joined directly to getIconUrl(). ic_empty is passed to
        // both the .placeholder and .error calls.
        ImageLoader.with(mContext)
                .load(ServerUrls.getInstance().resourceUrl + item.getIconUrl())
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .into((RoundedImageView) helper.getView(R.id.iv_course));

    }
}
