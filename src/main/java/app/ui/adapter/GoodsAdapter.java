/*
 * Goods list adapter that fills each row with the product image, name, tag labels, a split
 * purchase price and a struck-through retail price, then wires the tvGetPrice view. The click
 * handler reads the stored user record from preferences at click time. Its dialog therefore
 * follows the stored state at the moment of the tap, not at bind time.
 */
package app.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.GoodsBean;
import com.bravaro.beida.network.entity.UserEntity;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import app.config.ServerUrls;
import app.support.PrefsHelper;
import app.dialog.DialogHelper;
import com.bumptech.glide.Glide;
import app.adapter.BaseViewHolder;

import java.util.List;
import java.util.Locale;

public class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public GoodsAdapter(int layoutResId, @Nullable List<GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsBean item) {

        // The image address is resourceUrl joined directly to getGoodsSamllImgUrl(), and ic_empty
        // covers both loading and failure.
        Glide.with(mContext).load(ServerUrls.getInstance().resourceUrl + item.getGoodsSamllImgUrl())
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .dontAnimate()
                .into((RoundedImageView) helper.getView(R.id.riv_goods));


        // Locale.US keeps the decimal separator a '.', which both substring calls below search
        // for. For example, a price of 12.5 formats to "12.50", which is split into "12" for
        // tv_goods_money and ".50" for tv_goods_money_dot.
        String money = String.format(Locale.US, "%.2f", item.getPurchasePrice());
        // Each tag view gets setGone with that item's own flag, so the tag state is set again on
        // every bind.
        helper.setText(R.id.tv_goods_name, item.getGoodsName())
                .setGone(R.id.tv_tag_self, item.isZiYing())
                .setGone(R.id.tv_tag_hot, item.isHot())
                .setGone(R.id.tv_tag_new, item.isNew())
                .setGone(R.id.tv_tag_free_shipping, item.isBaoYou())
                .setGone(R.id.tv_tag_once_piece_shipping, item.isYjdf())
                .setText(R.id.tv_goods_money, money.substring(0, money.indexOf('.')))
                .setText(R.id.tv_goods_money_dot, money.substring(money.indexOf('.')))
                .setText(R.id.tv_goods_salt_price, String.format("零售价：￥%.2f", item.getMarkerPrice()));

        TextView tv =  helper.getView(R.id.tv_goods_salt_price);
        // Strike-through is added to the flags already there.
        tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG);

        helper.getView(R.id.tvGetPrice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when no USER_INFO is stored. Otherwise the stored JSON picks the
                // dialog: isApprove 0 gives showAlert(mContext, 1, true), and any other value gives
                // showAlert(mContext, 2, false).
                String userInfo = PrefsHelper.getString2("USER_INFO", "");
                if (!TextUtils.isEmpty(userInfo)) {
                    Gson gson = new Gson();
                    // Gson maps the stored JSON onto UserBean fields; only isApprove is read here.
                    UserEntity.UserBean user = gson.fromJson(userInfo, UserEntity.UserBean.class);
                    if (user.getIsApprove() == 0) {
                        DialogHelper.showAlert(mContext,1, true);
                    } else {
                        DialogHelper.showAlert(mContext,2, false);
                    }
                }
            }
        });
    }
}
