package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.CourseDetailEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import app.config.ServerUrls;
import app.support.image.ImageLoader;
import app.adapter.a_2;

import java.util.List;

public class CourseDetailAdapter extends BaseQuickAdapter<CourseDetailEntity.CourseDetailBean, a_2> {

    public CourseDetailAdapter(int layoutResId, @Nullable List<CourseDetailEntity.CourseDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void a(a_2 helper, CourseDetailEntity.CourseDetailBean item) {

        helper.setText(R.id.tv_title, item.getTitle());

        // The thumbnail address is resourceUrl joined directly to getThumb() with no separator.
        // Unlike the course list, no .b() call is chained here.
        ImageLoader.with(w)
                .a(ServerUrls.getInstance().resourceUrl + item.getThumb())
                .c(R.mipmap.ic_empty)
                .a(R.mipmap.ic_empty)
                .a((RoundedImageView) helper.getView(R.id.iv_course));

    }
}
