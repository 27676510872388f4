package com.bravaro.beida.network.entity;

/**
 * The goods filter options. Nothing reads its body yet, so only code and message are declared.
 */
public class OrderTypeEntity extends BaseEntity {

}
