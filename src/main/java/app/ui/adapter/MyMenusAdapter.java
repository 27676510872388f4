package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.MyMenusEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import app.config.ServerUrls;
import d.e.a.c_2;
import app.adapter.a_2;

import java.util.List;

public class MyMenusAdapter extends BaseQuickAdapter<MyMenusEntity.MyMenusBean, a_2> {


    public MyMenusAdapter(int layoutResId, @Nullable List<MyMenusEntity.MyMenusBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void a(a_2 helper, MyMenusEntity.MyMenusBean item) {

        helper.setText(R.id.tv_title, item.getToolTitle());

        // The icon address is resourceUrl joined directly to getToolImage(). ic_launcher is passed
        // to both the .c and .a calls.
        c_2.d(w).a(ServerUrls.getInstance().resourceUrl + item.getToolImage())
                .c(R.mipmap.ic_launcher)
                .a(R.mipmap.ic_launcher)
                .b()
                .a((RoundedImageView) helper.getView(R.id.iv_icon));

    }

}
