/*
 * Keyword list adapter that renders each name as HTML, with every occurrence of the current
 * keyword coloured. It also registers the copy button for child clicks and draws one fire icon per
 * unit of getNum() in the hot container.
 */
package app.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.KeywordsEntity;

import com.blankj.utilcode.util.ConvertUtils;
import app.adapter.BaseViewHolder;

import java.util.List;

public class KeywordAdapter extends BaseQuickAdapter<KeywordsEntity.KeywordsListBean.KeywordsBean, BaseViewHolder> {

    /**
     * Read during each bind, so a value set through setKeyword shows only on rows bound
     * afterwards.
     */
    public String keyword;

    public KeywordAdapter(int layoutResId, @Nullable List<KeywordsEntity.KeywordsListBean.KeywordsBean> data) {
        super(layoutResId, data);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void convert(BaseViewHolder helper, KeywordsEntity.KeywordsListBean.KeywordsBean item) {

        String text = item.getName();
        if (!TextUtils.isEmpty(keyword)) {
            // String.replace swaps every literal match: the name "red tea" with keyword "tea"
            // becomes "red <font color='#ff3366'>tea</font>". A null or empty keyword leaves the
            // name unwrapped.
            text = text.replace(keyword, "<font color='#ff3366'>" + keyword + "</font>");
        }

        helper.setText(R.id.tv_keyword, Html.fromHtml(text));
        helper.addOnClickListener(R.id.tv_btn_copy);

        LinearLayout llContainer = helper.getView(R.id.ll_hot);
        // Clearing first keeps icons from an earlier item from piling up when the row view is
        // recycled; a num of 0 adds none.
        llContainer.removeAllViews();

        LinearLayout.LayoutParams layoutParams;
        ImageView imageView;
        for (int i = 0; i < item.getNum(); i++) {
            imageView = new ImageView(mContext);
            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMarginStart(ConvertUtils.sp2px(5.0F));
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.mipmap.ic_fire);
            llContainer.addView(imageView);
        }
    }

}
