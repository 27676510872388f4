/*
 * Reply whose body reuses ConfigEntity's ConfigBean entries instead of declaring its own type;
 * getBody returns the list as parsed, null when the reply had none.
 */
package com.bravaro.beida.network.entity;

import java.util.ArrayList;

/**
 * Dictionary entries of one type, such as the pay_type list.
 */
public class PayEntity extends BaseEntity {

    public ArrayList<ConfigEntity.ConfigListBean.ConfigBean> body;

    public ArrayList<ConfigEntity.ConfigListBean.ConfigBean> getBody() {
        return body;
    }
}
