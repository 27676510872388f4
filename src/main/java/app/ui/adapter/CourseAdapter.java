package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.CourseBean;
import com.makeramen.roundedimageview.RoundedImageView;

import app.config.ServerUrls;
import app.support.image.ImageLoader;
import app.adapter.a_2;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<CourseBean, a_2> {

    public CourseAdapter(int layoutResId, @Nullable List<CourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void a(a_2 helper, CourseBean item) {

        helper.setText(R.id.tv_title, item.getTypeName());

        // The icon address is resourceUrl joined directly to getIconUrl(). ic_empty is passed to
        // both the .c and .a calls.
        ImageLoader.with(w)
                .a(ServerUrls.getInstance().resourceUrl + item.getIconUrl())
                .c(R.mipmap.ic_empty)
                .a(R.mipmap.ic_empty)
                .a((RoundedImageView) helper.getView(R.id.iv_course));

    }
}
