package com.bravaro.beida.network.entity;

/**
 * A page of goods comments. Nothing reads its body yet, so only code and message are declared.
 */
public class GoodsCommentEntity extends BaseEntity {

}
