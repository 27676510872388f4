/*
 * Reply model for placing an order: body is one OrderDataEntity holding the order number, the
 * amount and the values a WeChat pay request is built from.
 */
package com.bravaro.beida.network.entity;

import java.io.Serializable;

public class OrderEntity extends BaseEntity {

    public OrderDataEntity body;

    public OrderDataEntity getBody() {
        return body;
    }

    /**
     * A WeChat unified order. Serializable because it travels to PaySelectActivity as an extra.
     * amount is in cents.
     */
    public static class OrderDataEntity implements Serializable {

        public String appid;
        public String orderNo;
        /**
         * Kept as text in cents, so showing it in yuan means parsing it and dividing by 100; for
         * example "1990" is 19.90.
         */
        public String amount;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String sign;

        public String getAppid() {
            return appid;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getAmount() {
            return amount;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getSign() {
            return sign;
        }
    }
}
