/*
 * Response model whose body lists ColorBean entries, each tied to a goods record by goodsId and
 * carrying a display name, image URL, sort value and stock count.
 */
package com.bravaro.beida.network.entity;

import java.util.List;

public class ColorEntity extends BaseEntity {

    public List<ColorBean> body;

    public static class ColorBean {

        public int id;
        public int goodsId;
        public String sizeColorName;
        public String imageUrl;
        /**
         * sort is not applied to the list here; callers order entries themselves if they need to.
         */
        public int sort;
        /**
         * stock is stored exactly as received, with no bounds enforced in this class.
         */
        public int stock;

        public int getGoodsId() {
            return goodsId;
        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSizeColorName() {
            return sizeColorName;
        }

        public int getSort() {
            return sort;
        }

        public int getStock() {
            return stock;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setSizeColorName(String sizeColorName) {
            this.sizeColorName = sizeColorName;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }
}
