/*
 * Binds the eleven view fields of a HomeGoodsAdapter.ViewHolder to children of an inflated row by
 * resource id, and clears them again. The constructor fills every field at once.
 * Utils.findRequiredViewAsType fails if an id is missing under source or the view has the wrong
 * class. unbind nulls this.target before clearing the fields, so the holder can be released only
 * once.
 */
package com.bravaro.beida.business.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.bravaro.beida.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null value means the bindings are already
     * cleared.
     */
    public HomeGoodsAdapter.ViewHolder target;

    @UiThread
    public HomeGoodsAdapter$ViewHolder_ViewBinding(HomeGoodsAdapter.ViewHolder target, View source) {
        this.target = target;
        // The quoted field description is used only in the error message when the view is missing
        // or of the wrong type.
        target.rivGoods = Utils.findRequiredViewAsType(source, R.id.riv_goods, "field 'rivGoods'", RoundedImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvTagSelf = Utils.findRequiredViewAsType(source, R.id.tv_tag_self, "field 'tvTagSelf'", TextView.class);
        target.tvTagHot = Utils.findRequiredViewAsType(source, R.id.tv_tag_hot, "field 'tvTagHot'", TextView.class);
        target.tvTagNew = Utils.findRequiredViewAsType(source, R.id.tv_tag_new, "field 'tvTagNew'", TextView.class);
        target.tvTagFreeShipping = Utils.findRequiredViewAsType(source, R.id.tv_tag_free_shipping, "field 'tvTagFreeShipping'", TextView.class);
        target.tvTagOncePieceShipping = Utils.findRequiredViewAsType(source, R.id.tv_tag_once_piece_shipping, "field 'tvTagOncePieceShipping'", TextView.class);
        target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
        target.tvGoodsMoneyDot = Utils.findRequiredViewAsType(source, R.id.tv_goods_money_dot, "field 'tvGoodsMoneyDot'", TextView.class);
        target.tvGoodsSaltPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_salt_price, "field 'tvGoodsSaltPrice'", TextView.class);
        target.tvGetPrice = Utils.findRequiredViewAsType(source, R.id.tvGetPrice, "field 'tvGetPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeGoodsAdapter.ViewHolder target = this.target;
        // A second unbind call reaches this point with target already null and fails here rather
        // than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the row's views, so they cannot be
        // used after unbinding.
        target.rivGoods = null;
        target.tvGoodsName = null;
        target.tvTagSelf = null;
        target.tvTagHot = null;
        target.tvTagNew = null;
        target.tvTagFreeShipping = null;
        target.tvTagOncePieceShipping = null;
        target.tvGoodsMoney = null;
        target.tvGoodsMoneyDot = null;
        target.tvGoodsSaltPrice = null;
        target.tvGetPrice = null;
    }
}
