package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.ToolsEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import app.config.ServerUrls;
import app.support.image.ImageLoader;
import app.adapter.a_2;

import java.util.List;

public class ToolsAdapter extends BaseQuickAdapter<ToolsEntity.ToolsBean, a_2> {

    public ToolsAdapter(int layoutResId, @Nullable List<ToolsEntity.ToolsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void a(a_2 helper, ToolsEntity.ToolsBean item) {

        // The image address is resourceUrl joined directly to getToolImage(). ic_empty goes to
        // both the .c and .a calls.
        ImageLoader.with(w)
                .a(ServerUrls.getInstance().resourceUrl + item.getToolImage())
                .c(R.mipmap.ic_empty)
                .a(R.mipmap.ic_empty)
                .b()
                .a((RoundedImageView) helper.getView(R.id.riv_tools));
    }
}
