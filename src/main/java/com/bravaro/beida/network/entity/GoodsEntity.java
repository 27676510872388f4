/*
 * Server answer wrapping one GoodsBean in body, read by the detail screen.
 */
package com.bravaro.beida.network.entity;

/**
 * Details of one goods item.
 */
public class GoodsEntity extends BaseEntity {

    public GoodsBean body;

    public GoodsBean getBody() {
        return body;
    }
}
