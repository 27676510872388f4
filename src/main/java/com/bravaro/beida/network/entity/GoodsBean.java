/*
 * Plain data holder for one goods item, filled from server answers. The detail screen shows its
 * image, name and prices: id becomes the GOODS_ID extra, the image path is appended to the
 * resource base URL, and both prices are formatted to two decimals.
 */
package com.bravaro.beida.network.entity;

/**
 * One goods item as listed on the home screen and in the supply lists. Prices are in yuan.
 */
public class GoodsBean {

    public int id;
    public String goodsName;
    /**
     * The field keeps the server's spelling "Samll".
     */
    public String goodsSamllImgUrl;
    public double purchasePrice;
    /**
     * Shown as the second price on the detail screen.
     */
    public double markerPrice;
    public boolean isZiYing;
    public boolean isHot;
    public boolean isNew;
    public boolean isBaoYou;
    public boolean isYjdf;

    public int getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsSamllImgUrl() {
        return goodsSamllImgUrl;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public double getMarkerPrice() {
        return markerPrice;
    }

    public boolean isZiYing() {
        return isZiYing;
    }

    public boolean isHot() {
        return isHot;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isBaoYou() {
        return isBaoYou;
    }

    public boolean isYjdf() {
        return isYjdf;
    }
}
