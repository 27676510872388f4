/*
 * Renders each GoodsBean as a list row and reuses row views through a ViewHolder kept in the
 * view's tag. For each position, getView loads the thumbnail and sets the name. It shows or hides
 * five tag badges from the bean's boolean flags. It splits the purchase price into an integer part
 * and a decimal part, and shows the retail price struck through. Last, it wires the get-price
 * button to read the stored user JSON and open one of two alerts, depending on the user's approval
 * flag.
 */
package com.bravaro.beida.business.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.config.ServerUrls;
import app.dialog.DialogHelper;
import app.support.PrefsHelper;
import app.widget.adapter.ListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.GoodsBean;
import com.bravaro.beida.network.entity.UserEntity;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import app.support.image.ImageLoader;

import java.util.List;
import java.util.Locale;

public class HomeGoodsAdapter extends ListAdapter<GoodsBean> {
    public HomeGoodsAdapter(Context context, List<GoodsBean> objects) {
        super(context, objects);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public View getView(int position, View convertView) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder as a tag, so lookups happen only when a
        // new row is inflated. Every view passed in must have been created here, or the cast
        // fails.
        if (convertView == null) {
            // Inflates with no parent, so the row's layout params come from whatever list hosts
            // it.
            convertView = getInflater().inflate(R.layout.item_home_goods, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();


        GoodsBean model = getItem(position);
        // The full image URL is the server resource prefix joined directly to the bean's relative
        // path. The same empty image covers both loading and failure, and centerCrop fills the
        // rounded view.
        ImageLoader.with(context).load(ServerUrls.getInstance().resourceUrl + model.getGoodsSamllImgUrl())
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .centerCrop()
                .into(viewHolder.rivGoods);
        viewHolder.tvGoodsName.setText(model.getGoodsName());

        // GONE removes a badge from layout entirely, so the visible badges close up instead of
        // leaving gaps.
        viewHolder.tvTagSelf.setVisibility(model.isZiYing() ? View.VISIBLE : View.GONE);
        viewHolder.tvTagHot.setVisibility(model.isHot() ? View.VISIBLE : View.GONE);
        viewHolder.tvTagNew.setVisibility(model.isNew() ? View.VISIBLE : View.GONE);
        viewHolder.tvTagFreeShipping.setVisibility(model.isBaoYou() ? View.VISIBLE : View.GONE);
        viewHolder.tvTagOncePieceShipping.setVisibility(model.isYjdf() ? View.VISIBLE : View.GONE);

        // The price is split at the decimal point, so it must always be formatted with a '.'
        String moneyStr = String.format(Locale.US, "%.2f", model.getPurchasePrice());
        // For a price of 12.5 the formatted string is "12.50". The integer view gets "12", and the
        // next line gives the decimal view ".50", dot included.
        viewHolder.tvGoodsMoney.setText(moneyStr.substring(0, moneyStr.indexOf('.')));
        viewHolder.tvGoodsMoneyDot.setText(moneyStr.substring(moneyStr.indexOf('.')));

        // Formatted with the default locale, as the DefaultLocale suppression on getView allows.
        // This text is only displayed, not split on its separator.
        viewHolder.tvGoodsSaltPrice.setText(String.format("零售价：￥%.2f", model.getMarkerPrice()));
        viewHolder.tvGoodsSaltPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // A new listener is attached on every bind, replacing the one left by the row's previous
        // position when the view is reused.
        viewHolder.tvGetPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no stored user info the default is an empty string, and the click then does
                // nothing.
                String userStr = PrefsHelper.getString2("USER_INFO", "");
                if (!TextUtils.isEmpty(userStr)) {
                    Gson gson = new Gson();
                    UserEntity.UserBean userInfo = gson.fromJson(userStr, UserEntity.UserBean.class);
                    // An approval flag of exactly 0 shows alert 1 with true. Any other value shows
                    // alert 2 with false.
                    if (userInfo.getIsApprove() == 0)
                        DialogHelper.showAlert(context, 1, true);
                    else
                        DialogHelper.showAlert(context, 2, false);
                }
            }
        });
        return convertView;
    }

    /**
     * Being an inner class, each holder keeps a reference to the adapter that created it.
     */
    public class ViewHolder {
        @BindView(R.id.tv_tag_self)
        public TextView tvTagSelf;
        @BindView(R.id.riv_goods)
        public RoundedImageView rivGoods;
        @BindView(R.id.tv_goods_name)
        public TextView tvGoodsName;
        @BindView(R.id.tv_tag_hot)
        public TextView tvTagHot;
        @BindView(R.id.tv_tag_new)
        public TextView tvTagNew;
        @BindView(R.id.tv_tag_free_shipping)
        public TextView tvTagFreeShipping;
        @BindView(R.id.tv_tag_once_piece_shipping)
        public TextView tvTagOncePieceShipping;
        @BindView(R.id.tv_goods_money)
        public TextView tvGoodsMoney;
        @BindView(R.id.tv_goods_money_dot)
        public TextView tvGoodsMoneyDot;
        @BindView(R.id.tv_goods_salt_price)
        public TextView tvGoodsSaltPrice;
        @BindView(R.id.tvGetPrice)
        public TextView tvGetPrice;

        /**
         * ButterKnife fills the annotated fields through the matching _ViewBinding class, which
         * looks up each id under view.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
