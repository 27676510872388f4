/*
 * Reply listing the pay tools, one PayToolsBean per tool pairing a PaymentType with its LinkUrl;
 * getBody returns the list in the reply's order.
 */
package com.bravaro.beida.network.entity;

import java.util.List;

public class PayToolsEntity extends BaseEntity {

    public List<PayToolsBean> body;

    public List<PayToolsBean> getBody() {
        return body;
    }

    /**
     * PaymentType 0 is WeChat, 1 Alipay. Read as fields, so the names keep their capitals.
     */
    public static class PayToolsBean {

        public int PaymentType;
        public String LinkUrl;
    }
}
